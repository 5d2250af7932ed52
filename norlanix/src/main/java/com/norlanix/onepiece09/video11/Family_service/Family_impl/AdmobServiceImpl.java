/*
 * Turns a base URL and key into a FamilyApiAdmob request. Each listData call builds a fresh
 * FamilyAPIRest and Retrofit instance, so nothing is cached or shared between calls.
 */
package com.norlanix.onepiece09.video11.Family_service.Family_impl;

import com.norlanix.onepiece09.video11.Family_api.FamilyAPIRest;
import com.norlanix.onepiece09.video11.Family_api.FamilyApiAdmob;
import com.norlanix.onepiece09.video11.Family_entity.FamilyAdmob;
import com.norlanix.onepiece09.video11.Family_service.FamilyAdmobService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AdmobServiceImpl implements FamilyAdmobService {
    @Override
    public Call<List<FamilyAdmob>> listData(String baseurl, String keyUrl) {
        FamilyAPIRest familyAPIRest = new FamilyAPIRest(baseurl);
        Retrofit retrofit = familyAPIRest.getRetrofit();
        FamilyApiAdmob apiAdmob = retrofit.create(FamilyApiAdmob.class);
        // The Call is returned unstarted, and the caller must execute or enqueue it exactly once.
        return apiAdmob.getAllData(keyUrl);
    }
}

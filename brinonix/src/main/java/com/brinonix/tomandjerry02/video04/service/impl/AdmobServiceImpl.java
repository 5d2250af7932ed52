/*
 * Builds a new APIRest client for baseUrl on each call and creates the ApiAdmob proxy from its
 * Retrofit. It returns the call for keyUrl unsent, so the caller must execute or enqueue it.
 */
package com.brinonix.tomandjerry02.video04.service.impl;

import com.brinonix.tomandjerry02.video04.api.APIRest;
import com.brinonix.tomandjerry02.video04.api.ApiAdmob;
import com.brinonix.tomandjerry02.video04.entity.Admob;
import com.brinonix.tomandjerry02.video04.service.AdmobService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AdmobServiceImpl implements AdmobService {
    @Override
    public Call<List<Admob>> listData(String baseUrl, String keyUrl) {

        APIRest apiRest = new APIRest(baseUrl);
        Retrofit retrofit = apiRest.getRetrofit();

        ApiAdmob apiAdmob = retrofit.create(ApiAdmob.class);

        return apiAdmob.getAllData(keyUrl);
    }
}

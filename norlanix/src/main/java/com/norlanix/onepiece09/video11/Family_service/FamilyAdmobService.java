/*
 * Declares a listing call that returns FamilyAdmob records from a given base URL and key.
 */
package com.norlanix.onepiece09.video11.Family_service;

import com.norlanix.onepiece09.video11.Family_entity.FamilyAdmob;

import java.util.List;

import retrofit2.Call;

public interface FamilyAdmobService {
        Call<List<FamilyAdmob>> listData(String baseurl, String keyUrl);
}

/*
 * Fetches a JSON list of ad-setting rows from a full URL given at call time.
 */
package com.norlanix.onepiece09.video11.Family_api;

import com.norlanix.onepiece09.video11.Family_entity.FamilyAdmob;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FamilyApiAdmob {
    @GET
    Call<List<FamilyAdmob>> getAllData(@Url String url);
}

package com.norlanix.onepiece09.video11.Family_api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches the raw response body from a full URL; the caller parses it.
 */
public interface FamilyApiPost {
    @GET
    Call<ResponseBody> getAllData(@Url String url);
}

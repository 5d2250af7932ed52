/*
 * Declares a listing call that returns the raw response body, unparsed.
 */
package com.norlanix.onepiece09.video11.Family_service;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface FamilyPostService {
        Call<ResponseBody> listData(String baseurl, String keyUrl);
}

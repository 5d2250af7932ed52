/*
 * Declares a call that returns a raw response body for a base URL and key.
 */
package com.weldenex.kahrisma01.mp3danlirik01.service;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface PostService {
    Call<ResponseBody> listData(String baseUrl, String keyUrl);

}

/*
 * Returns an unstarted Retrofit call whose raw body the caller parses itself.
 */
package com.Torretec.cordguitar24.taylorswift26.service;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface PostService {

    Call<ResponseBody> listData(String baseUrl, String keyUrl);
}

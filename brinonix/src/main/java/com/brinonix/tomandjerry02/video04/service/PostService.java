package com.brinonix.tomandjerry02.video04.service;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Yields a Retrofit call for a raw response body, given baseUrl and keyUrl.
 */
public interface PostService { Call<ResponseBody> listData(String baseUrl, String keyUrl); }

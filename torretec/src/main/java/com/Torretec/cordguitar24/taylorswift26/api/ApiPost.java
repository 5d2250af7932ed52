/*
 * Retrofit GET to a caller-given URL that returns the raw ResponseBody, which callers parse
 * themselves.
 */
package com.Torretec.cordguitar24.taylorswift26.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiPost {
        @GET
        Call<ResponseBody> getAllData(@Url String urlString);
    }

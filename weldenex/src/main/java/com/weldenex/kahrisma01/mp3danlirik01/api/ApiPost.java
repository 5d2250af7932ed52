/*
 * Retrofit GET to a caller-supplied URL that returns the raw, unparsed response body.
 */
package com.weldenex.kahrisma01.mp3danlirik01.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiPost {
    @GET
    public Call<ResponseBody> getAllData(@Url String param);
}

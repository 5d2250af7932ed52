/*
 * Retrofit GET returning the raw, unparsed response body from a caller-given URL.
 */
package com.brinonix.tomandjerry02.video04.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiPost {
    @GET
    Call<ResponseBody> getAllData(@Url String url);
}

/*
 * Retrofit GET to a caller-given URL that returns the raw response body without conversion.
 */
package com.tortafen.offifa.cac18.Surabaya_api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SurabayaApiPost {
    @GET
    Call<ResponseBody> getAllData(@Url String url);
}

/*
 * Retrofit GET to a caller-given URL whose JSON array body is decoded into SurabayaPublisher
 * objects.
 */
package com.tortafen.offifa.cac18.Surabaya_api;

import com.tortafen.offifa.cac18.Surabaya_entity.SurabayaPublisher;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SurabayaApiPublisher {
    @GET
    Call<List<SurabayaPublisher>> getAllData(@Url String url);
}

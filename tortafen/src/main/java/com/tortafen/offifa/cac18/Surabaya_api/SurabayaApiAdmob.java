/*
 * Retrofit service whose GET takes a full URL per call and decodes a JSON array into SurabayaAdmob
 * objects.
 */
package com.tortafen.offifa.cac18.Surabaya_api;

import com.tortafen.offifa.cac18.Surabaya_entity.SurabayaAdmob;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SurabayaApiAdmob {
    @GET
    Call<List<SurabayaAdmob>> getAllData(@Url String url);
}

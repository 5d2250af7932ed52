/*
 * Builds a new Retrofit client for each base address and turns the SurabayaApiAdmob interface into
 * the call given back to the caller. Nothing is sent here, because a Retrofit Call does no network
 * work until the caller executes or enqueues it.
 */
package com.tortafen.offifa.cac18.Surabaya_service.Surabaya_impl;

import com.tortafen.offifa.cac18.Surabaya_api.SurabayaAPIRest;
import com.tortafen.offifa.cac18.Surabaya_api.SurabayaApiAdmob;
import com.tortafen.offifa.cac18.Surabaya_entity.SurabayaAdmob;
import com.tortafen.offifa.cac18.Surabaya_service.SurabayaAdmobService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SurabayaAdmobServiceImpl implements SurabayaAdmobService {


    @Override
    public Call<List<SurabayaAdmob>> listData(String baseUrl, String keyUrl) {
        SurabayaAPIRest apiRest = new SurabayaAPIRest(baseUrl);
        Retrofit retrofit = apiRest.getRetrofit();

        SurabayaApiAdmob apiAdmob = retrofit.create(SurabayaApiAdmob.class);
        return apiAdmob.getAllData(keyUrl);
    }
}

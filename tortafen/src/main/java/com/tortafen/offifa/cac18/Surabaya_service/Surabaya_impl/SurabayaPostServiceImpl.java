/*
 * Has the same shape as the admob service, but SurabayaApiPost's call yields a raw ResponseBody.
 * Parsing the reply is left to whoever executes the call, and keyUrl is passed through unchanged.
 */
package com.tortafen.offifa.cac18.Surabaya_service.Surabaya_impl;

import com.tortafen.offifa.cac18.Surabaya_api.SurabayaAPIRest;
import com.tortafen.offifa.cac18.Surabaya_api.SurabayaApiPost;
import com.tortafen.offifa.cac18.Surabaya_service.SurabayaPostService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SurabayaPostServiceImpl implements SurabayaPostService {

    @Override
    public Call<ResponseBody> listData(String baseUrl, String keyUrl) {
        SurabayaAPIRest apiRest = new SurabayaAPIRest(baseUrl);
        Retrofit retrofit = apiRest.getRetrofit();

        SurabayaApiPost apiPost = retrofit.create(SurabayaApiPost.class);
        return apiPost.getAllData(keyUrl);
    }
}

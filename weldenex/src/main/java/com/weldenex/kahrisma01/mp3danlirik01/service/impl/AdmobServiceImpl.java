package com.weldenex.kahrisma01.mp3danlirik01.service.impl;

import com.weldenex.kahrisma01.mp3danlirik01.api.APIRest;
import com.weldenex.kahrisma01.mp3danlirik01.api.ApiAdmob;
import com.weldenex.kahrisma01.mp3danlirik01.entity.Admob;
import com.weldenex.kahrisma01.mp3danlirik01.service.AdmobService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AdmobServiceImpl implements AdmobService {

    @Override
    public Call<List<Admob>> listData(String baseUrl, String keyUrl) {
        // A new Retrofit client is built on every call, so baseUrl may differ per request. The
        // call is returned without being executed.
        APIRest apiRest         = new APIRest(baseUrl);
        Retrofit retrofit       = apiRest.getRetrofit();
        ApiAdmob apiAdmob     = retrofit.create(ApiAdmob.class);

        return apiAdmob.getAllData(keyUrl);
    }
}

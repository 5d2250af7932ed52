package com.weldenex.kahrisma01.mp3danlirik01.service.impl;

import com.weldenex.kahrisma01.mp3danlirik01.api.APIRest;
import com.weldenex.kahrisma01.mp3danlirik01.api.ApiPost;
import com.weldenex.kahrisma01.mp3danlirik01.service.PostService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PostServiceImpl implements PostService {

    @Override
    public Call<ResponseBody> listData(String baseUrl, String keyUrl) {
        // Builds a fresh client per call from baseUrl. keyUrl is passed to getAllData, and the raw
        // body is left for the caller.
        APIRest apiRest         = new APIRest(baseUrl);
        Retrofit retrofit       = apiRest.getRetrofit();
        ApiPost apiPost     = retrofit.create(ApiPost.class);

        return apiPost.getAllData(keyUrl);
    }
}

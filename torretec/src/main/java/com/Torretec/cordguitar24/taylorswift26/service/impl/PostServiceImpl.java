/*
 * Builds a request whose body stays raw. Each call makes a new APIRest on baseUrl, creates the
 * ApiPost proxy from its Retrofit and hands keyUrl to getAllData. The returned call is unexecuted,
 * and because the result type is ResponseBody, no model mapping happens here.
 */
package com.Torretec.cordguitar24.taylorswift26.service.impl;

import com.Torretec.cordguitar24.taylorswift26.api.APIRest;
import com.Torretec.cordguitar24.taylorswift26.api.ApiPost;
import com.Torretec.cordguitar24.taylorswift26.service.PostService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PostServiceImpl implements PostService {

    @Override
    public Call<ResponseBody> listData(String baseUrl, String keyUrl) {
        APIRest apiRest = new APIRest(baseUrl);
        Retrofit retrofit = apiRest.getRetrofit();
        ApiPost apiPost = retrofit.create(ApiPost.class);
        return apiPost.getAllData(keyUrl);
    }

}

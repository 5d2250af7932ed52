/*
 * Follows the same flow through ApiPost: a new Retrofit per call, and an unsent Call whose
 * ResponseBody the caller must read and close.
 */
package com.brinonix.tomandjerry02.video04.service.impl;

import com.brinonix.tomandjerry02.video04.api.APIRest;
import com.brinonix.tomandjerry02.video04.api.ApiPost;
import com.brinonix.tomandjerry02.video04.service.PostService;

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

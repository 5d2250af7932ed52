/*
 * Builds a new Retrofit client for each base URL and returns the FamilyApiPost call for the key,
 * whose result is the unparsed response body.
 */
package com.norlanix.onepiece09.video11.Family_service.Family_impl;

import com.norlanix.onepiece09.video11.Family_api.FamilyAPIRest;
import com.norlanix.onepiece09.video11.Family_api.FamilyApiPost;
import com.norlanix.onepiece09.video11.Family_service.FamilyPostService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PostServiceImpl implements FamilyPostService {
    @Override
    public Call<ResponseBody> listData(String baseurl, String keyUrl) {
        FamilyAPIRest familyAPIRest = new FamilyAPIRest(baseurl);
        Retrofit retrofit = familyAPIRest.getRetrofit();
        FamilyApiPost apiPost = retrofit.create(FamilyApiPost.class);
        // Nothing runs until the caller executes or enqueues this Call, and the caller must close
        // the body it gets.
        return apiPost.getAllData(keyUrl);
    }
}

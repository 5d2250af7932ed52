/*
 * Builds the Admob list request. Each listData call makes a new APIRest on the given base URL,
 * asks its Retrofit for an ApiAdmob proxy and passes keyUrl to getAllData. Nothing is cached
 * between calls. The call comes back unexecuted, so the caller chooses between enqueue and execute
 * and handles the result.
 */
package com.Torretec.cordguitar24.taylorswift26.service.impl;

import com.Torretec.cordguitar24.taylorswift26.api.APIRest;
import com.Torretec.cordguitar24.taylorswift26.api.ApiAdmob;
import com.Torretec.cordguitar24.taylorswift26.entity.Admob;
import com.Torretec.cordguitar24.taylorswift26.service.AdmobService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AdmobServiceImpl implements AdmobService {

    @Override
    public Call<List<Admob>> listData(String baseUrl, String keyUrl) {

        APIRest apiRest = new APIRest(baseUrl);
        Retrofit retrofit = apiRest.getRetrofit();
        ApiAdmob apiAdmob = retrofit.create(ApiAdmob.class);
        return apiAdmob.getAllData(keyUrl);
    }
}

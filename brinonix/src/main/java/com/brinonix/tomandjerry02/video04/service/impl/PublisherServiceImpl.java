/*
 * Creates an APIRest for baseUrl and the ApiPublisher proxy from its Retrofit on every invocation,
 * caching nothing. It returns the call for keyUrl without executing it, so results arrive only
 * after execute or enqueue.
 */
package com.brinonix.tomandjerry02.video04.service.impl;

import com.brinonix.tomandjerry02.video04.api.APIRest;
import com.brinonix.tomandjerry02.video04.api.ApiPublisher;
import com.brinonix.tomandjerry02.video04.entity.Publisher;
import com.brinonix.tomandjerry02.video04.service.PublisherService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PublisherServiceImpl implements PublisherService {
    @Override
    public Call<List<Publisher>> listData(String baseUrl, String keyUrl) {
        APIRest apiRest = new APIRest(baseUrl);
        Retrofit retrofit = apiRest.getRetrofit();

        ApiPublisher apiPublisher = retrofit.create(ApiPublisher.class);

        return apiPublisher.getAllData(keyUrl);
    }
}

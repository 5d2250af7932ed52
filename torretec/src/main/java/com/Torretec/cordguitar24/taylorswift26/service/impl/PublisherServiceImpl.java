/*
 * Builds the Publisher list request. Each listData call creates a new APIRest for baseUrl, obtains
 * the ApiPublisher proxy from its Retrofit and passes keyUrl to getAllData. Nothing is reused
 * between calls. The call is returned unexecuted; once the caller runs it, it yields Publisher
 * objects whose fields stay null for any keys the response lacks.
 */
package com.Torretec.cordguitar24.taylorswift26.service.impl;

import com.Torretec.cordguitar24.taylorswift26.api.APIRest;
import com.Torretec.cordguitar24.taylorswift26.api.ApiPublisher;
import com.Torretec.cordguitar24.taylorswift26.entity.Publisher;
import com.Torretec.cordguitar24.taylorswift26.service.PublisherService;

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

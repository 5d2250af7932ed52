package com.tortafen.offifa.cac18.Surabaya_service.Surabaya_impl;

import com.tortafen.offifa.cac18.Surabaya_api.SurabayaAPIRest;
import com.tortafen.offifa.cac18.Surabaya_api.SurabayaApiPublisher;
import com.tortafen.offifa.cac18.Surabaya_entity.SurabayaPublisher;
import com.tortafen.offifa.cac18.Surabaya_service.SurabayaPublisherService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SurabayaPublisherServiceImpl implements SurabayaPublisherService {


    /**
     * Nothing here is shared between calls. Each call builds its own client for baseUrl, and
     * keyUrl is handed to getAllData without change.
     */
    @Override
    public Call<List<SurabayaPublisher>> listData(String baseUrl, String keyUrl) {
        SurabayaAPIRest apiRest = new SurabayaAPIRest(baseUrl);
        Retrofit retrofit = apiRest.getRetrofit();

        SurabayaApiPublisher apiPublisher = retrofit.create(SurabayaApiPublisher.class);
        return apiPublisher.getAllData(keyUrl);
    }

}

/*
 * Builds a fresh FamilyAPIRest and Retrofit for the given base URL on every call. It then returns
 * the FamilyApiPublisher call for keyUrl, typed as a list of FamilyPublisher.
 */
package com.norlanix.onepiece09.video11.Family_service.Family_impl;

import com.norlanix.onepiece09.video11.Family_api.FamilyAPIRest;
import com.norlanix.onepiece09.video11.Family_api.FamilyApiPublisher;
import com.norlanix.onepiece09.video11.Family_entity.FamilyPublisher;
import com.norlanix.onepiece09.video11.Family_service.FamilyPublisherService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PublisherServiceImpl implements FamilyPublisherService {
    @Override
    public Call<List<FamilyPublisher>> listData(String baseurl, String keyUrl) {
        FamilyAPIRest familyAPIRest = new FamilyAPIRest(baseurl);
        Retrofit retrofit = familyAPIRest.getRetrofit();
        FamilyApiPublisher apiPublisher = retrofit.create(FamilyApiPublisher.class);
        // The returned Call is unstarted and single-use, and the caller runs it.
        return apiPublisher.getAllData(keyUrl);
    }
}

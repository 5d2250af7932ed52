package com.norlanix.onepiece09.video11.Family_api;

import com.norlanix.onepiece09.video11.Family_entity.FamilyPublisher;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches a JSON list of FamilyPublisher rows from a full URL given at call time.
 */
public interface FamilyApiPublisher {
    @GET
    Call<List<FamilyPublisher>> getAllData(@Url String url);
}

/*
 * Declares a listing call that returns FamilyPublisher records from a given base URL and key.
 */
package com.norlanix.onepiece09.video11.Family_service;

import com.norlanix.onepiece09.video11.Family_entity.FamilyPublisher;

import java.util.List;

import retrofit2.Call;

public interface FamilyPublisherService {
    Call<List<FamilyPublisher>> listData(String baseurl, String keyUrl);
}

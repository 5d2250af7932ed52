/*
 * Returns an unstarted Retrofit call that fetches a list of Publisher entries from baseUrl and
 * keyUrl.
 */
package com.Torretec.cordguitar24.taylorswift26.service;

import com.Torretec.cordguitar24.taylorswift26.entity.Publisher;

import java.util.List;

import retrofit2.Call;

public interface PublisherService {

    Call<List<Publisher>> listData(String baseUrl, String keyUrl);
}

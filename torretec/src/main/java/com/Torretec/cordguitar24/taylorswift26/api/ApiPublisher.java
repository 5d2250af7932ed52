/*
 * Retrofit GET to a URL supplied on each call, returning the response body as a list of Publisher
 * objects.
 */
package com.Torretec.cordguitar24.taylorswift26.api;

import com.Torretec.cordguitar24.taylorswift26.entity.Publisher;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiPublisher {
    @GET
    Call<List<Publisher>> getAllData(@Url String urlString);
}

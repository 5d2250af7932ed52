/*
 * Retrofit GET returning a list of Publisher records from whatever URL the caller passes.
 */
package com.brinonix.tomandjerry02.video04.api;

import com.brinonix.tomandjerry02.video04.entity.Publisher;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiPublisher {
    @GET
    Call<List<Publisher>> getAllData(@Url String url);
}

package com.brinonix.tomandjerry02.video04.service;

import com.brinonix.tomandjerry02.video04.entity.Publisher;

import java.util.List;

import retrofit2.Call;

/**
 * Yields a Retrofit call for a list of Publisher rows, given baseUrl and keyUrl.
 */
public interface PublisherService { Call<List<Publisher>> listData(String baseUrl, String keyUrl); }

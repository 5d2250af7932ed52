package com.brinonix.tomandjerry02.video04.service;

import com.brinonix.tomandjerry02.video04.entity.Admob;

import java.util.List;

import retrofit2.Call;

/**
 * Yields a Retrofit call for an Admob list, given a base URL and keyUrl.
 */
public interface AdmobService { Call<List<Admob>> listData(String baseUrl, String keyUrl); }

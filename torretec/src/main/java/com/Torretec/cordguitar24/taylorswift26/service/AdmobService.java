/*
 * Returns an unstarted Retrofit call that fetches Admob entries from baseUrl plus keyUrl.
 */
package com.Torretec.cordguitar24.taylorswift26.service;

import com.Torretec.cordguitar24.taylorswift26.entity.Admob;

import java.util.List;

import retrofit2.Call;

public interface AdmobService {

    Call<List<Admob>> listData(String baseUrl, String keyUrl);
}

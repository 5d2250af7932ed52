/*
 * Declares how callers get a Retrofit call listing SurabayaAdmob records for a base address and
 * key.
 */
package com.tortafen.offifa.cac18.Surabaya_service;

import com.tortafen.offifa.cac18.Surabaya_entity.SurabayaAdmob;

import java.util.List;

import retrofit2.Call;

public interface SurabayaAdmobService {
    Call<List<SurabayaAdmob>> listData(String baseUrl, String keyUrl);
}

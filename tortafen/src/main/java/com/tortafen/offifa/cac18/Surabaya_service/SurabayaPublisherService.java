/*
 * Declares a Retrofit call that lists SurabayaPublisher records for a base address and key.
 */
package com.tortafen.offifa.cac18.Surabaya_service;

import com.tortafen.offifa.cac18.Surabaya_entity.SurabayaPublisher;

import java.util.List;

import retrofit2.Call;

public interface SurabayaPublisherService {

    Call<List<SurabayaPublisher>> listData(String baseUrl, String keyUrl);

}

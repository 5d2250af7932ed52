/*
 * Declares a call returning a raw response body for an address and key.
 */
package com.tortafen.offifa.cac18.Surabaya_service;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface SurabayaPostService {

    Call<ResponseBody> listData(String baseUrl, String keyUrl);

}

/*
 * Declares a call that fetches a list of Admob records for a base URL and key.
 */
package com.weldenex.kahrisma01.mp3danlirik01.service;

import com.weldenex.kahrisma01.mp3danlirik01.entity.Admob;

import java.util.List;

import retrofit2.Call;

public interface AdmobService {
    Call<List<Admob>> listData(String baseUrl, String keyUrl);
}

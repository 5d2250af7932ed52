/*
 * Retrofit GET to a full URL passed at call time, with the result typed as a list of Admob
 * records.
 */
package com.weldenex.kahrisma01.mp3danlirik01.api;

import com.weldenex.kahrisma01.mp3danlirik01.entity.Admob;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiAdmob {
    @GET
    public Call<List<Admob>> getAllData(@Url String param);
}

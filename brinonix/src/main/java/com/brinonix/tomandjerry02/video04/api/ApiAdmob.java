/*
 * Retrofit GET returning a list of Admob records from a URL supplied per call.
 */
package com.brinonix.tomandjerry02.video04.api;

import com.brinonix.tomandjerry02.video04.entity.Admob;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiAdmob {
    @GET
    Call<List<Admob>> getAllData(@Url String url);
}

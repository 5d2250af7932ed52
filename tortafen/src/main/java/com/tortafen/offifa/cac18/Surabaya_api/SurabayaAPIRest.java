/*
 * Hands out Retrofit clients for one fixed base URL, with Gson decoding responses and callbacks
 * posted to the main looper.
 */
package com.tortafen.offifa.cac18.Surabaya_api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a new Retrofit for the given base URL on every call. Callbacks run on the main thread, as
 * Retrofit runs them on a device.
 */
public class SurabayaAPIRest {

    private final String baseUrl;

    public SurabayaAPIRest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Retrofit getRetrofit() {
        // Tied to the main looper no matter which thread asks for the client; each client gets its
        // own handler.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The builder throws IllegalArgumentException when the base URL's path lacks a trailing
        // slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }
}

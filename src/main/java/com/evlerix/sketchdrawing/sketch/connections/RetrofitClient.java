package com.evlerix.sketchdrawing.sketch.connections;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the app; callbacks run on the main looper.
 */
public class RetrofitClient {
    /**
     * The backend the app talks to: the stand-in server in stubs/ on this machine.
     */
    public static final String BASE_URL = "http://localhost:8089/";
    private static RetrofitClient instance;
    private final myapi api;

    private RetrofitClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        api = retrofit.create(myapi.class);
    }

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public myapi getApi() {
        return api;
    }
}

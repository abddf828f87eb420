package com.galtanix.eliteclub.api;

import android.os.Handler;
import android.os.Looper;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.utilities.EliteClubApp;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the app's server API. The base URL is the string resource
 * api_base_url, read once when the instance is built.
 */
public class NetworkService {

    private static NetworkService instance;

    private final ApiService api;

    private NetworkService(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks on the main thread, as Retrofit does on a device (not on a plain JVM host)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();

        api = retrofit.create(ApiService.class);
    }

    public static synchronized NetworkService getInstance() {
        if (instance == null) {
            instance = new NetworkService(EliteClubApp.getContext().getString(R.string.api_base_url));
        }
        return instance;
    }

    /**
     * Drops the instance, so that the next getInstance() reads the base URL again (for tests that
     * start a new application or server).
     */
    public static synchronized void reset() {
        instance = null;
    }

    public ApiService getAPI() {
        return api;
    }
}

package com.galtanix.eliteclub.api;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.noon.InitiateParameters;
import com.galtanix.eliteclub.noon.InitiateResponse;
import com.galtanix.eliteclub.utilities.EliteClubApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit client of the Noon payment gateway. The base URL is the string resource
 * noon_base_url, read once when the instance is built.
 */
public class NoonService {

    /**
     * Noon's order API. The Authorization header carries "KEY_TEST " or "KEY_LIVE " followed by
     * the Base64 of "business id.app name:api key".
     */
    public interface NoonApi {

        /** Starts an order (apiOperation "INITIATE"). */
        @POST("order")
        Call<InitiateResponse> initiateNoon(@Header("Authorization") String authorization,
                                            @Body InitiateParameters parameters);
    }

    private static NoonService instance;

    private final NoonApi api;

    private NoonService(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(NoonApi.class);
    }

    public static synchronized NoonService getInstance() {
        if (instance == null) {
            instance = new NoonService(EliteClubApp.getContext().getString(R.string.noon_base_url));
        }
        return instance;
    }

    /** Drops the instance, so that the next getInstance() reads the base URL again (tests). */
    public static synchronized void reset() {
        instance = null;
    }

    public NoonApi getAPI() {
        return api;
    }
}

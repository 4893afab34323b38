/*
 * Builds one shared Retrofit instance once, when the class loads. getRetrofit returns that
 * instance and createService builds API interfaces from it, so every service shares one base URL,
 * one OkHttp client and Gson conversion.
 */
package io.melrorel.papai.Auth.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance of the app, on the API base URL, with Gson for bodies. Callbacks run
 * on the main thread, since they touch views.
 */
public class RetrofitBuilder {

    private static final String BASE_URL = "http://api.example/public/api/v1/";

    /**
     * The instance is a static final field, so it is built once per process. A service path
     * relative to BASE_URL is added after the trailing "/v1/".
     */
    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(new OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Executor() {
                @Override
                public void execute(Runnable command) {
                    // A new Handler on the main looper is made for each callback. Retrofit
                    // response callbacks are posted through it to the UI thread.
                    new Handler(Looper.getMainLooper()).post(command);
                }
            })
            .build();

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Returns Retrofit's proxy for the given API interface; each call makes a new proxy over the
     * same instance.
     */
    public static <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}

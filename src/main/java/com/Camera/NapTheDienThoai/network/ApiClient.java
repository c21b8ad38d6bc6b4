/*
 * Builds a fresh Retrofit service with a Gson converter on each call. Retrofit rejects a base URL
 * whose path does not end in a slash, so the property value must end with one.
 */
package com.Camera.NapTheDienThoai.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * The config server's base URL, read from the system property api.base.url on each call.
     */
    public static ApiService getService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}

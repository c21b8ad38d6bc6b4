/*
 * Declares one GET of the relative path adconfig, resolved against ApiClient's base URL.
 */
package com.Camera.NapTheDienThoai.network;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {
    @GET("adconfig")
    Call<List<AdConfig>> getAdConfigs();
}

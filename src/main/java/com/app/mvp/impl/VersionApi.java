/*
 * Retrofit declaration of GET app/version. It sends type and platform as query parameters and
 * returns the payload as raw JSON for the caller to map.
 */
package com.app.mvp.impl;

import com.google.gson.JsonElement;

import app.framework.http.ApiResult;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionApi {

    /** type 2: the cash-register app; platform 2: Android. */
    @GET("app/version")
    Call<ApiResult<JsonElement>> version(@Query("type") String type, @Query("platform") String platform);
}

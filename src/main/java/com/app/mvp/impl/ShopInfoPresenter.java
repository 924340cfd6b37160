/*
 * Builds the VersionApi call through the shared ApiManager instance and passes it to enqueue with
 * the caller's callback, which then gets the version JSON or the error.
 */
package com.app.mvp.impl;

import com.google.gson.JsonElement;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;

/**
 * The More tab's requests: the newest app version.
 */
public class ShopInfoPresenter {

    public void requestVersion(String type, String platform, ResultCallback<JsonElement> callback) {
        ApiManager api = ApiManager.Holder.INSTANCE;
        api.enqueue(api.create(VersionApi.class).version(type, platform), callback);
    }
}

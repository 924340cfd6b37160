/*
 * Maps the raw version JSON to a VersionInfoEntry with the Gson passed in. While the fragment is
 * still added, it opens the version dialog, or on failure shows the error as a toast.
 */
package com.app.ui.main.listener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.suke.entry.version.VersionInfoEntry;
import com.suke.ui.main.fragment.MoreFragment;

import app.framework.http.ResultCallback;

/**
 * The version answer, read with the fragment's Gson and shown in the version dialog.
 */
public class MoreVersionCallback extends ResultCallback<JsonElement> {

    public final MoreFragment fragment;
    public final Gson gson;

    public MoreVersionCallback(MoreFragment fragment, Gson gson) {
        this.fragment = fragment;
        this.gson = gson;
    }

    @Override
    public void onSuccess(JsonElement data) {
        // A null body skips Gson entirely, and a null entry opens no dialog, so in either case the
        // user sees nothing at all.
        VersionInfoEntry entry = data == null ? null : gson.fromJson(data, VersionInfoEntry.class);
        if (entry != null && fragment.isAdded()) {
            fragment.showVersionDialog(entry);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (fragment.isAdded()) {
            fragment.showToast(message);
        }
    }
}

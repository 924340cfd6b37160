/*
 * Puts the category list from a GoodsAllProperties answer into GoodsFragment.loadClassifies, or
 * shows the error message as a toast.
 */
package com.app.ui.main.listener;

import com.suke.entry.properties.GoodsAllProperties;
import com.suke.ui.main.fragment.GoodsFragment;

import app.framework.http.ResultCallback;

/**
 * The goods categories for GoodsFragment's tabs.
 */
public class GoodsClassifyLoadCallback extends ResultCallback<GoodsAllProperties> {

    public final GoodsFragment fragment;

    public GoodsClassifyLoadCallback(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GoodsAllProperties properties) {
        // Both paths check isAdded, so a reply that arrives after the fragment has left its
        // activity touches no UI. A null body is ignored without any message.
        if (properties != null && fragment.isAdded()) {
            fragment.loadClassifies(properties.getClassifyVos());
        }
    }

    @Override
    public void onError(int code, String message) {
        if (fragment.isAdded()) {
            fragment.showToast(message);
        }
    }
}

package com.app.ui.main.listener;

import com.suke.entry.properties.GoodsAllProperties;
import com.suke.ui.main.fragment.MoreFragment;

import app.tools.sync.SyncListener;

/**
 * The sync started from MoreFragment: a failure is told at once (the fragment closes the tip on
 * its own timer).
 */
public class MoreSyncCallback implements SyncListener<GoodsAllProperties> {

    public final MoreFragment fragment;

    public MoreSyncCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSyncSuccess(GoodsAllProperties properties) {
    }

    @Override
    public void onSyncFailed(String message) {
        if (fragment.isAdded()) {
            fragment.showToast(message);
        }
    }
}

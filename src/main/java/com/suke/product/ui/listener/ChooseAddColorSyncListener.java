/*
 * Callback for a property sync started from ChooseAddColorActivity. On success it stores the
 * fetched properties in the activity, reloads the colour list and stops the refresh spinner; on
 * failure it stops the spinner and shows the message.
 */
package com.suke.product.ui.listener;

import com.suke.entry.properties.GoodsAllProperties;
import com.suke.product.ui.add.ChooseAddColorActivity;

import app.tools.sync.SyncListener;

/**
 * End of a sync: the synced colours are listed, the spinner stops.
 */
public class ChooseAddColorSyncListener implements SyncListener<GoodsAllProperties> {

    public final ChooseAddColorActivity activity;

    public ChooseAddColorSyncListener(ChooseAddColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSyncSuccess(GoodsAllProperties result) {
        ChooseAddColorActivity.setGoodsAllProperties(activity, result);
        // Runs after the new properties are stored, so the list is reloaded from the fresh result.
        ChooseAddColorActivity.loadColors(activity);
        activity.refreshLayout.stopRefreshing();
    }

    @Override
    public void onSyncFailed(String message) {
        // The spinner is stopped before the warning, so it never keeps spinning under the message.
        activity.refreshLayout.stopRefreshing();
        activity.showWarning(message);
    }
}

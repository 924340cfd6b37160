/*
 * Receives the end of a property sync started by pull-to-refresh on PropertiesChooseActivity. On
 * success the result is stored before the screen reloads. In both cases the refresh spinner stops.
 */
package app.goods.product.ui.properties;

import com.suke.entry.properties.GoodsAllProperties;
import com.suke.product.ui.properties.PropertiesChooseActivity;

import app.tools.sync.SyncListener;

/**
 * End of a pull-to-refresh sync: the synced properties are shown, the spinner stops.
 */
public class RefreshSyncCallback implements SyncListener<GoodsAllProperties> {

    public final PropertiesChooseActivity activity;

    public RefreshSyncCallback(PropertiesChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSyncSuccess(GoodsAllProperties result) {
        // Stored before reloadData so the reload shows the synced data.
        PropertiesChooseActivity.setAllProperties(activity, result);
        PropertiesChooseActivity.reloadData(activity);
        activity.refreshLayout.stopRefreshing();
    }

    @Override
    public void onSyncFailed(String message) {
        // The properties shown before the refresh are kept on failure.
        activity.refreshLayout.stopRefreshing();
        activity.showWarning(message);
    }
}

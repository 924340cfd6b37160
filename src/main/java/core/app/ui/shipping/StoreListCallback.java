/*
 * Fills StoreListActivity's list when the store request returns. Refreshing stops on both
 * outcomes; on success the filtered stores go to the adapter through setNewData, and on failure
 * the message is shown as a warning.
 */
package core.app.ui.shipping;

import com.suke.entry.DeviceInfo;
import com.suke.entry.StoreInfo;
import com.suke.ui.shipping.StoreListActivity;

import java.util.ArrayList;
import java.util.List;

import app.framework.http.ResultCallback;

/**
 * The stores into the list; a transfer cannot go to this device's own store, so it is left out then.
 */
public class StoreListCallback extends ResultCallback<List<StoreInfo>> {

    public final StoreListActivity activity;

    public StoreListCallback(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<StoreInfo> stores) {
        activity.refreshLayout.setRefreshing(false);
        DeviceInfo device = StoreListActivity.getDeviceInfo(activity);
        List<StoreInfo> shown = new ArrayList<>();
        // A null list is treated as empty, so the adapter is cleared rather than left with old
        // rows.
        for (StoreInfo store : stores == null ? new ArrayList<StoreInfo>() : stores) {
            // A store is dropped only when all three hold: opened from shipping, device info
            // present, and matching ids. For example, from shipping with device store "A", stores
            // A and B show only B.
            if (!StoreListActivity.isFromShipping(activity) || device == null
                    || !store.getId().equals(device.getStoreId())) {
                shown.add(store);
            }
        }
        StoreListActivity.getStoreAdapter(activity).setNewData(shown);
    }

    @Override
    public void onError(int code, String message) {
        activity.refreshLayout.setRefreshing(false);
        activity.showWarning(message);
    }
}

/*
 * Callback for a property sync started from ChooseAddSizeActivity. On success it chooses the size
 * group to show: a fresh default group, or the synced group whose properties id equals the
 * activity's pid. It then redraws the sizes and closes the dialog; on failure it closes the dialog
 * and warns.
 */
package com.suke.product.ui.listener;

import android.text.TextUtils;

import com.suke.entry.properties.GoodsAllProperties;
import com.suke.entry.properties.ProSizeProperties;
import com.suke.product.ui.add.ChooseAddSizeActivity;

import core.common.util.helper.AppUtils;
import app.tools.sync.SyncListener;

/**
 * End of a sync: the size group of the goods (the default 均码 group without one) is shown.
 */
public class ChooseAddSizeSyncListener implements SyncListener<GoodsAllProperties> {

    public final ChooseAddSizeActivity activity;

    public ChooseAddSizeSyncListener(ChooseAddSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSyncSuccess(GoodsAllProperties result) {
        // The default pid wins over the result, so a new default group is built even when the sync
        // returned groups.
        if (ChooseAddSizeActivity.isDefaultPid(activity)) {
            ChooseAddSizeActivity.setSizeGroup(activity, ChooseAddSizeActivity.newDefaultSizeGroup(activity));
        } else if (result != null && !AppUtils.isEmpty(result.getSizeVos())) {
            for (ProSizeProperties group : result.getSizeVos()) {
                // Groups without properties are skipped, and the first id match is taken before
                // the loop stops; with no match, setSizeGroup is not called.
                if (group.getProperties() != null
                        && TextUtils.equals(group.getProperties().getId(), ChooseAddSizeActivity.getPid(activity))) {
                    ChooseAddSizeActivity.setSizeGroup(activity, group);
                    break;
                }
            }
        }
        // Runs on every success path, including a null result, an empty group list or no match.
        ChooseAddSizeActivity.updateSizes(activity);
        activity.dismissDialog();
    }

    @Override
    public void onSyncFailed(String message) {
        activity.dismissDialog();
        activity.showWarning(message);
    }
}

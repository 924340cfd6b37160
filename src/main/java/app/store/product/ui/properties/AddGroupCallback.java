package app.store.product.ui.properties;

import com.suke.entry.properties.GoodsProperties;
import com.suke.product.ui.properties.SizeGroupAddActivity;

import java.util.Collections;

import app.framework.http.ResultCallback;

/**
 * Answer of adding a size group: the new group is added to the end of the list.
 */
public class AddGroupCallback extends ResultCallback<GoodsProperties> {

    public final SizeGroupAddActivity activity;

    public AddGroupCallback(SizeGroupAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoodsProperties group) {
        activity.dismissDialog();
        activity.showGroups(Collections.singletonList(group));
    }

    @Override
    public void onError(int code, String message) {
        activity.showError(message);
    }
}

/*
 * Handles the server's answer to adding a property value on PropertiesChooseActivity. The new
 * value is appended to the screen's list, and the whole list, sorted, becomes the adapter's data.
 * On error, the message is shown.
 */
package app.goods.product.ui.properties;

import com.suke.entry.properties.GoodsProperties;
import com.suke.product.ui.properties.PropertiesChooseActivity;

import java.util.ArrayList;
import java.util.List;

import app.framework.http.ResultCallback;

/**
 * Answer of adding a property value: it joins the screen's list, which is shown again sorted.
 */
public class AddPropertiesCallback extends ResultCallback<GoodsProperties> {

    public final PropertiesChooseActivity activity;

    public AddPropertiesCallback(PropertiesChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoodsProperties added) {
        activity.dismissDialog();
        List<GoodsProperties> properties = PropertiesChooseActivity.getProperties(activity);
        // If the screen has no list yet, a new empty one is stored on the activity first, so the
        // added value is kept there and not only in a local list.
        if (properties == null) {
            properties = PropertiesChooseActivity.setProperties(activity, new ArrayList<>());
        }
        properties.add(added);
        // The full list is re-sorted on each addition, so the new value appears in sorted position
        // rather than at the end.
        PropertiesChooseActivity.getAdapter(activity).setNewData(PropertiesChooseActivity.sortPropertiesOf(activity, properties));
    }

    @Override
    public void onError(int code, String message) {
        activity.showError(message);
    }
}

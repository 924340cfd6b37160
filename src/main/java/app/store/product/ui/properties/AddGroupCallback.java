package app.store.product.ui.properties;

import android.support.v7.widget.RecyclerView;

import com.suke.entry.properties.GoodsProperties;
import com.suke.product.R;
import com.suke.product.adapter.SizeGroupAdapter;
import com.suke.product.ui.properties.SizeGroupAddActivity;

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
        // added to the rows, not given as a page answer (an answer for page 1 replaces them)
        RecyclerView list = activity.findViewById(R.id.rcv_size_group);
        ((SizeGroupAdapter) list.getAdapter()).addData(group);
    }

    @Override
    public void onError(int code, String message) {
        activity.showError(message);
    }
}

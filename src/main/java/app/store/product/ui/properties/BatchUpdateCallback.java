package app.store.product.ui.properties;

import android.app.Activity;
import android.content.Intent;

import com.suke.product.ui.properties.SizeAddActivity;

import app.store.product.mvp.model.ResponseCallback;

/**
 * Answer of saving the new size order: the editor closes with RESULT_OK, or shows the error and
 * stays open.
 */
public class BatchUpdateCallback implements ResponseCallback.Listener {

    public final SizeAddActivity activity;

    public BatchUpdateCallback(SizeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse() {
        activity.dismissLoading();
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        activity.showSizeError(message);
    }
}

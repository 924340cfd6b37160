package app.main.ui.more;

import com.suke.ui.more.PayActivity;

/**
 * A saved record empties the form for the next one.
 */
public class SaveResultListener {

    public final PayActivity activity;

    public SaveResultListener(PayActivity activity) {
        this.activity = activity;
    }

    public void onSaved() {
        activity.showSuccess("保存成功");
        PayActivity.resetForm(activity);
    }

    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}

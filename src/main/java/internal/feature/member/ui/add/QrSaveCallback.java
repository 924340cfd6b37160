/*
 * Reports the outcome of saving the QR image as a toast on the fragment's activity.
 */
package internal.feature.member.ui.add;

import android.app.Activity;

import com.suke.member.ui.add.AddWeChatFragment;

/**
 * Tells how saving the QR image went; called from the saving thread.
 */
public class QrSaveCallback {

    public final AddWeChatFragment fragment;

    public QrSaveCallback(AddWeChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onSaved(String path) {
        show("保存成功");
    }

    public void onFailed() {
        show("保存失败");
    }

    private void show(String message) {
        // getActivity() is null once the fragment has detached; in that case no toast is posted
        // and the outcome is dropped.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            // runOnUiThread hands the toast to the main thread.
            activity.runOnUiThread(() -> fragment.showToast(message));
        }
    }
}

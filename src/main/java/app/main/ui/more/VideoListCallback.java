/*
 * ResultCallback for the video explanation list. The loading dialog is dismissed on both outcomes;
 * a success replaces the adapter's data with the answered list, and an error toasts the message
 * and ignores the code.
 */
package app.main.ui.more;

import com.suke.entry.SystemSettingEntry;
import com.suke.ui.more.VideoExplanationActivity;

import java.util.List;

import app.framework.http.ResultCallback;

public class VideoListCallback extends ResultCallback<List<SystemSettingEntry>> {

    public final VideoExplanationActivity activity;

    public VideoListCallback(VideoExplanationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<SystemSettingEntry> videos) {
        activity.dismissDialog();
        VideoExplanationActivity.getAdapter(activity).setNewData(videos);
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}

/*
 * Acts on the activity's permission request: a grant starts playback through
 * VideoPlayerActivity.startPlayer, a refusal shows a toast saying storage permission is needed and
 * ends the activity.
 */
package core.shop.ui.more;

import com.common.DSActivity;
import com.suke.ui.more.VideoPlayerActivity;

/**
 * Storage allowed: the player starts; refused: it closes with a note.
 */
public class PlayerPermissionCallback implements DSActivity.PermissionCallback {

    public final VideoPlayerActivity activity;

    public PlayerPermissionCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        VideoPlayerActivity.startPlayer(activity);
    }

    @Override
    public void onPermissionDenied(String permission) {
        // The toast is shown before finish, so the user still sees why the player closed.
        activity.showToast("需要存储权限才能播放视频");
        activity.finish();
    }
}

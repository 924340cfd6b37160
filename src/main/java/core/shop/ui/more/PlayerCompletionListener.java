/*
 * Ends the video player activity as soon as the MediaPlayer reports that playback reached the end
 * of the media.
 */
package core.shop.ui.more;

import android.media.MediaPlayer;

import com.suke.ui.more.VideoPlayerActivity;

/**
 * The video played to its end: the player closes.
 */
public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoPlayerActivity activity;

    public PlayerCompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finish();
    }
}

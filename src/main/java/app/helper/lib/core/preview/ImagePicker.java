/*
 * Shows one image of a list in a full-screen dialog that a tap dismisses. with() creates a picker
 * and keeps it in the static instance. Callers set images and index, then call start.
 */
package app.helper.lib.core.preview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import core.common.util.helper.AppUtils;

/**
 * Shows images full screen, starting at index; a tap closes the preview.
 */
public class ImagePicker {

    /**
     * Only the picker from the latest with() call is kept.
     */
    public static ImagePicker instance;

    public final Activity activity;
    public List<String> images = new ArrayList<>();
    public int index;
    public boolean showDownload = true;
    public boolean showDelete = true;
    public boolean showIndicator = true;
    public Dialog dialog;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker with(Activity activity) {
        instance = new ImagePicker(activity);
        return instance;
    }

    public void start() {
        // With a null or empty list, no dialog is created and dialog stays null.
        if (images == null || images.isEmpty()) {
            return;
        }
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(activity);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        // The index is clamped into the list: index 5 with 3 images shows images.get(2), and -1
        // shows images.get(0).
        AppUtils.loadImage(activity, images.get(Math.max(0, Math.min(index, images.size() - 1))), image);
        dialog.show();
    }
}

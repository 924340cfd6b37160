package app.base.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * Takes a photo with the camera or picks images from the album; the result comes back to the
 * caller's onActivityResult under the request code, and getResultPath reads the file from it.
 */
public class ChooserUtils {

    public static final String AUTHORITY = "com.suke.fileprovider";

    /** The file the last camera shot is written to. */
    public static File cameraFile;

    public static void openCamera(Activity activity, int requestCode) {
        activity.startActivityForResult(cameraIntent(activity), requestCode);
    }

    public static void openCamera(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(cameraIntent(fragment.getActivity()), requestCode);
    }

    public static void openAlbum(Activity activity, int maxCount, int requestCode) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount).forResult(requestCode);
    }

    public static void openAlbum(Fragment fragment, int maxCount, int requestCode) {
        PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount).forResult(requestCode);
    }

    /**
     * The first picked image, else the camera's shot, else null.
     */
    public static String getResultPath(Intent data) {
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        if (!media.isEmpty()) {
            return media.get(0).getPath();
        }
        return cameraFile != null && cameraFile.exists() ? cameraFile.getAbsolutePath() : null;
    }

    private static Intent cameraIntent(Context context) {
        cameraFile = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}

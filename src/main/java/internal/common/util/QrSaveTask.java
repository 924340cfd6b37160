/*
 * Renders text as a QR bitmap and writes it as a PNG into the activity's external pictures
 * directory, then reports the file path or a failure to the callback. encode turns ZXing's bit
 * matrix into pixels, and run calls it at 480 pixels before writing the file.
 */
package internal.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import internal.feature.member.ui.add.QrSaveCallback;

/**
 * Draws the QR code and saves it as a PNG in the app's pictures folder.
 */
public class QrSaveTask implements Runnable {

    public final String content;
    public final Activity activity;
    public final QrSaveCallback callback;

    public QrSaveTask(String content, Activity activity, QrSaveCallback callback) {
        this.content = content;
        this.activity = activity;
        this.callback = callback;
    }

    /** A size x size black-on-white QR code; null for empty content. */
    public static Bitmap encode(String content, int size) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            // One int per pixel in row-major order: pixel (x, y) sits at y * size + x, so with
            // size 480 the point (2, 1) lands at index 482.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding error yields null, the same as empty content does, so callers see one
            // failure signal.
            return null;
        }
    }

    @Override
    public void run() {
        Bitmap bitmap = encode(content, 480);
        // getExternalFilesDir can return null when external storage is unavailable; that case is
        // reported as a failure.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (bitmap == null || dir == null) {
            callback.onFailed();
            return;
        }
        // The millisecond timestamp gives each save its own name unless two saves fall in the same
        // millisecond.
        File file = new File(dir, "member_qr_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on every path; any exception, including one thrown
        // by onSaved itself, ends in onFailed.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            callback.onSaved(file.getPath());
        } catch (Exception e) {
            callback.onFailed();
        }
    }
}

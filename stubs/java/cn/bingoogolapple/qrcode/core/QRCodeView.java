// Stand-in for BGA QRCode's QRCodeView (library not served here): a camera preview (android.hardware
// .Camera) whose frames are decoded with ZXing while spotting, a scan box, the torch, and decoding of
// an image file. Attributes: qrcv_rectWidth, qrcv_cornerColor, qrcv_isBarcode, qrcv_tipText.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.suke.R;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;

public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface Delegate {
        /** result: the decoded text; null when a picked image holds no code */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final int DARK_LUMA = 60;

    private final SurfaceView preview;
    private final ScanBox scanBox;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Delegate delegate;
    private Camera camera;
    private boolean surfaceReady;
    private boolean spotting;
    private Boolean dark;
    private int frameCount;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reader.setHints(Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QRCodeView);
        scanBox = new ScanBox(context, a);
        a.recycle();
        scanBox.setVisibility(GONE);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** startCamera; a missing or refused camera is reported to the delegate */
    public void j() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        camera.setDisplayOrientation(portrait() ? 90 : 0);
        camera.setPreviewCallback(this);
        if (surfaceReady) {
            startPreview();
        }
    }

    /** startSpot: decode frames until one holds a code; starts the camera if needed */
    public void k() {
        spotting = true;
        j();
    }

    /** startSpotAndShowRect */
    public void l() {
        k();
        scanBox.setVisibility(VISIBLE);
    }

    /** stopCamera */
    public void m() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        dark = null;
    }

    /** stopSpot */
    public void n() {
        spotting = false;
    }

    /** openFlashlight */
    public void f() {
        torch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /** closeFlashlight */
    public void a() {
        torch(Camera.Parameters.FLASH_MODE_OFF);
    }

    /** onDestroy */
    public void e() {
        m();
        delegate = null;
    }

    /** decodeQRCode: reads a code from an image file (a path or a content:// uri) */
    public void a(String path) {
        String result = null;
        try {
            Bitmap bitmap;
            try (InputStream in = path.startsWith("content:")
                    ? getContext().getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                result = decode(new RGBLuminanceSource(width, height, pixels));
            }
        } catch (Exception e) {
            result = null;
        }
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(result);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (camera == null || data == null || frameCamera == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        if (width <= 0 || height <= 0 || data.length < width * height) {
            return;
        }
        if (frameCount++ % 10 == 0) {
            checkBrightness(data, width * height);
        }
        if (!spotting) {
            return;
        }
        if (portrait()) {
            // the sensor is landscape: turn the luminance plane upright before decoding
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            data = turned;
            int swap = width;
            width = height;
            height = swap;
        }
        String result = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (result != null && delegate != null) {
            // one result per startSpot
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }

    /**
     * Every subclass, ZBarView included, decodes with ZXing here, while the library's ZBarView
     * decodes with the ZBar native scanner.
     */
    private String decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** Average luminance of a sample of the frame; the delegate hears of each change. */
    private void checkBrightness(byte[] data, int pixels) {
        long sum = 0;
        int count = 0;
        for (int i = 0; i < pixels; i += 97) {
            sum += data[i] & 0xFF;
            count++;
        }
        boolean isDark = sum / count < DARK_LUMA;
        if (dark == null || dark != isDark) {
            dark = isDark;
            if (delegate != null) {
                delegate.onCameraAmbientBrightnessChanged(isDark);
            }
        }
    }

    private void torch(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private boolean portrait() {
        return getResources().getDisplayMetrics().heightPixels > getResources().getDisplayMetrics().widthPixels;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** The scan box: a shade around a square (a wide strip for bar codes), corner marks and a tip. */
    private static class ScanBox extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int rectWidth;
        private final int cornerColor;
        private final boolean barcode;
        private final String tip;

        ScanBox(Context context, TypedArray a) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            rectWidth = a.getDimensionPixelSize(R.styleable.QRCodeView_qrcv_rectWidth, (int) (220 * density));
            cornerColor = a.getColor(R.styleable.QRCodeView_qrcv_cornerColor, Color.WHITE);
            barcode = a.getBoolean(R.styleable.QRCodeView_qrcv_isBarcode, false);
            tip = a.getString(R.styleable.QRCodeView_qrcv_tipText);
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            int boxW = Math.min(rectWidth, w);
            int boxH = barcode ? boxW / 2 : boxW;
            int left = (w - boxW) / 2;
            int top = (h - boxH) / 2;
            paint.setColor(0x60000000);
            canvas.drawRect(0, 0, w, top, paint);
            canvas.drawRect(0, top + boxH, w, h, paint);
            canvas.drawRect(0, top, left, top + boxH, paint);
            canvas.drawRect(left + boxW, top, w, top + boxH, paint);
            paint.setColor(cornerColor);
            int len = boxW / 10;
            int t = Math.max(2, len / 6);
            int right = left + boxW;
            int bottom = top + boxH;
            canvas.drawRect(left, top, left + len, top + t, paint);
            canvas.drawRect(left, top, left + t, top + len, paint);
            canvas.drawRect(right - len, top, right, top + t, paint);
            canvas.drawRect(right - t, top, right, top + len, paint);
            canvas.drawRect(left, bottom - t, left + len, bottom, paint);
            canvas.drawRect(left, bottom - len, left + t, bottom, paint);
            canvas.drawRect(right - len, bottom - t, right, bottom, paint);
            canvas.drawRect(right - t, bottom - len, right, bottom, paint);
            if (tip != null) {
                paint.setColor(Color.WHITE);
                canvas.drawText(tip, w / 2f, bottom + paint.getTextSize() * 2, paint);
            }
        }
    }
}

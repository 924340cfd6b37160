package core.common.util.helper;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import app.common.dialog.ActionSheetDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's shared helpers.
 */
public class AppUtils {

    public static Toast toast;

    /**
     * One toast at a time: a new message replaces the one showing.
     */
    public static void showToast(Context context, String msg) {
        cancelToast();
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * The text, or "" for null.
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Two decimals at most, without trailing zeros: 20.0 → "20", 35.50 → "35.5".
     */
    public static String formatAmount(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Two decimals: 12.5 → "12.50".
     */
    public static String formatPrice(double price) {
        return String.format(Locale.ROOT, "%.2f", price);
    }

    /**
     * Loads the image at url (nothing for an empty url) into the view.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public interface SpanClickListener {
        void onSpanClick(String key);
    }

    /**
     * The text with every occurrence of key in keyColor and the rest in otherColor; with a
     * listener a click on an occurrence hands the key to it. A span has no pressed state, so the
     * pressed colours are not drawn.
     */
    public static SpannableString highlight(String text, String key, int keyColor, int keyPressedColor,
                                            int otherColor, int otherPressedColor, SpanClickListener listener) {
        String source = nullToEmpty(text);
        SpannableString span = new SpannableString(source);
        span.setSpan(new ForegroundColorSpan(otherColor), 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (TextUtils.isEmpty(key)) {
            return span;
        }
        for (int start = source.indexOf(key); start >= 0; start = source.indexOf(key, start + key.length())) {
            int end = start + key.length();
            span.setSpan(new ForegroundColorSpan(keyColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (listener != null) {
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onSpanClick(key);
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        paint.setColor(keyColor);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    public static ActionSheetDialog createActionSheet(Activity activity, List<String> items, String cancel,
                                                      ActionSheetDialog.OnSheetItemClickListener listener) {
        return new ActionSheetDialog(activity, items, cancel, listener);
    }
}

package core.shop.ui.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The video page's client: http(s) links stay in the page (or open outside when openOutside is
 * set); other schemes go to the app that handles them when handleSchemes is set.
 */
public class VideoWebViewClient extends WebViewClient {

    public final Activity activity;
    public final boolean openOutside;
    public final boolean handleSchemes;

    public VideoWebViewClient(Activity activity, boolean openOutside, boolean handleSchemes) {
        this.activity = activity;
        this.openOutside = openOutside;
        this.handleSchemes = handleSchemes;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean web = url.startsWith("http://") || url.startsWith("https://");
        if ((web && openOutside) || (!web && handleSchemes)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                return true;
            }
            return true;
        }
        return false;
    }
}

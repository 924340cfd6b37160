/*
 * Takes the QR content loaded for the member, stores it on the fragment and draws it as a bitmap;
 * a failed load only shows the server's message.
 */
package internal.feature.member.ui.add;

import com.suke.member.ui.add.AddWeChatFragment;

import internal.common.util.QrSaveTask;

/**
 * Draws the member QR code the server gave.
 */
public class QrLoadCallback {

    public final AddWeChatFragment fragment;

    public QrLoadCallback(AddWeChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoaded(String content) {
        // The content is stored before the image is drawn, so the fragment keeps the text itself
        // and not only the bitmap.
        AddWeChatFragment.setQrContent(fragment, content);
        AddWeChatFragment.getQrImageView(fragment).setImageBitmap(QrSaveTask.encode(content, 480));
    }

    public void onFailed(String message) {
        fragment.showToast(message);
    }
}

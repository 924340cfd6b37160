/*
 * Stores the QR content from the server in the holder, then passes it to the listener. An error
 * passes only the message and leaves the holder's previous content in place.
 */
package internal.feature.member.mvp.model;

import app.framework.http.ResultCallback;

import internal.feature.member.ui.add.QrLoadCallback;

/**
 * Answer of MemberApi.getQrCode.
 */
public class QrCodeCallback extends ResultCallback<String> {

    public final QrCodeHolder holder;
    public final QrLoadCallback listener;

    public QrCodeCallback(QrCodeHolder holder, QrLoadCallback listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        // The holder is set before onLoaded, so the listener already sees the new content there.
        holder.content = content;
        listener.onLoaded(content);
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}

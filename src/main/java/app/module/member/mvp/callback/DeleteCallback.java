/*
 * Adapts the network callback of a single member deletion to DeleteAction. On success the answer
 * is stored in the shared RequestState before the listener is told; on error only the message
 * reaches it.
 */
package app.module.member.mvp.callback;

import app.framework.http.ResultCallback;
import app.module.member.ui.listener.DeleteAction;

/**
 * Answer of a member change: the listener hears of success or the error.
 */
public class DeleteCallback extends ResultCallback<Object> {

    public final RequestState state;
    public final DeleteAction listener;

    public DeleteCallback(RequestState state, DeleteAction listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        // Stored first, so code run from listener.onSuccess already sees this result.
        state.result = data;
        listener.onSuccess();
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}

/*
 * Adapts the network callback of a member update to UpdateMembersCallback. On success the returned
 * Integer is stored in the shared RequestState before the listener is told; on error only the
 * message is passed on, and the code is dropped.
 */
package app.module.member.mvp.callback;

import app.framework.http.ResultCallback;
import app.module.member.ui.listener.UpdateMembersCallback;

/**
 * Answer of a member change: the listener hears of success or the error.
 */
public class BatchUpdateCallback extends ResultCallback<Integer> {

    public final RequestState state;
    public final UpdateMembersCallback listener;

    public BatchUpdateCallback(RequestState state, UpdateMembersCallback listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Integer data) {
        // Stored before listener.onSuccess, so anything the listener triggers already finds the
        // new result.
        state.result = data;
        listener.onSuccess();
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}

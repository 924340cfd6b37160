/*
 * Adapts the network callback of a level change to UpdateLevelAction. On success the returned
 * Integer is stored in the shared LoadingHelper, then the listener is told; on error only the
 * message is passed on.
 */
package app.module.member.mvp.callback;

import app.framework.http.ResultCallback;
import app.module.member.ui.listener.UpdateLevelAction;

/**
 * Answer of a member change: the listener hears of success or the error.
 */
public class LevelUpdateCallback extends ResultCallback<Integer> {

    public final LoadingHelper state;
    public final UpdateLevelAction listener;

    public LevelUpdateCallback(LoadingHelper state, UpdateLevelAction listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Integer data) {
        // Written before the listener runs, so its follow-up work can read the result.
        state.result = data;
        listener.onSuccess();
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}

/*
 * Handles the response to saving a deposit: success and failure go straight to the screen's
 * DepositCommitListener, and the failure passes on the server's message.
 */
package lib.module.member.data.model;

import app.framework.http.ResultCallback;

import lib.module.member.ui.listener.DepositCommitListener;

/**
 * Answer of DepositApi.saveDeposit.
 */
public class CommitCallback extends ResultCallback<Object> {

    public final DepositModel model;
    public final DepositCommitListener listener;

    public CommitCallback(DepositModel model, DepositCommitListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        listener.onSuccess();
    }

    @Override
    public void onError(int code, String message) {
        // The error code is not passed on; the listener receives only the message.
        listener.onFailed(message);
    }
}

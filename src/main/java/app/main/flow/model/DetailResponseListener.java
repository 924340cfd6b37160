/*
 * Relays one flow detail response: a bill is stored in the shared DetailResult and then passed to
 * FlowDetailLoader, while an error goes to the loader alone.
 */
package app.main.flow.model;

import com.suke.entry.flow.BillsEntity;

import app.framework.http.ResultCallback;
import app.main.flow.presenter.FlowDetailLoader;

public class DetailResponseListener extends ResultCallback<BillsEntity> {

    public final DetailResult result;
    public final FlowDetailLoader loader;

    public DetailResponseListener(DetailResult result, FlowDetailLoader loader) {
        this.result = result;
        this.loader = loader;
    }

    @Override
    public void onSuccess(BillsEntity data) {
        // Stored first, so DetailResult already holds the bill when onLoaded runs.
        result.bill = data;
        loader.onLoaded(data);
    }

    @Override
    public void onError(int code, String message) {
        loader.onFailed(message);
    }
}

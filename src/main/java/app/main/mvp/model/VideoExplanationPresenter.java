/*
 * Posts the tutorial list query through SystemSettingApi and hands the list to the caller's
 * callback.
 */
package app.main.mvp.model;

import com.suke.entry.SystemSettingEntry;

import java.util.List;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.main.api.SystemSettingApi;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the tutorial list; json is the page query ({"pageNum","pageSize","obj":{"model","value"}}).
 */
public class VideoExplanationPresenter {

    public void loadVideoList(String json, ResultCallback<List<SystemSettingEntry>> callback) {
        // json is sent as given, under application/json; because no charset is named, OkHttp
        // encodes it as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(SystemSettingApi.class).list(body), callback);
    }
}

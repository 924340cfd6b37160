/*
 * Sends one member search as a JSON body and leaves the answer to the given callback. The
 * presenter keeps no fields, so one search does not change another.
 */
package e.app.member.data.remote;

import app.framework.http.ApiManager;
import app.member.api.MemberApi;

import com.suke.member.params.MemberSearchParam;

import e.app.member.ui.search.MemberLoadCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Finds members by name, phone or card for the sale screen.
 */
public class SearchPresenter {

    public void searchMembers(MemberSearchParam param, MemberLoadCallback callback) {
        // The body is the param's own JSON text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.buildToJson());
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(MemberApi.class).searchMembers(body),
                callback);
    }
}

package app.module.member.mvp.model;

import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.member.api.MemberLevelApi;

import com.suke.entry.vip.MemberLevel;

import java.util.List;

import e.p.c.SyncApi;

/**
 * The company's member levels on the server.
 */
public class VipLevelModel {

    /** The server knows the company by the device's token. */
    public void queryLevels(String companyId, ResultCallback<List<MemberLevel>> callback) {
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(SyncApi.class).getMemberLevels(), callback);
    }

    public void deleteLevel(String levelId, ResultCallback<Object> callback) {
        ApiManager.Holder.INSTANCE.enqueue(ApiManager.Holder.INSTANCE.create(MemberLevelApi.class).deleteLevel(levelId),
                callback);
    }
}

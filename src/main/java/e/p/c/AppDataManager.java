/*
 * Holds one shared instance with the application context and in-memory copies of the goods
 * properties, member levels and manual labels. It also holds two callbacks handed in from other
 * screens. Device, role, store and config reads go to CacheUtils on every call. setSyncListener
 * and requestClassifies fetch from SyncApi and write each answer both to a field and to the cache.
 * init must run before anything here touches CacheUtils or context, and the sync requests are
 * independent, so they may finish in any order.
 */
package e.p.c;

import android.content.Context;

import com.suke.entry.ConfigResultInfo;
import com.suke.entry.DeviceInfo;
import com.suke.entry.LabelEntry;
import com.suke.entry.RoleEntry;
import com.suke.entry.StoreInfo;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.entry.vip.MemberLevel;

import java.util.List;

import app.common.util.CacheKey;
import app.main.mvp.model.ScanLoginModel;
import com.core.callback.DataCallback;
import app.framework.http.ApiManager;
import app.framework.http.ResultCallback;
import app.storage.cache.core.util.CacheUtils;
import app.tools.sync.SyncListener;

/**
 * The session: the cached device and role, and the shop's data synced from the server (its
 * configuration and stores, member levels, manual labels and goods properties), each kept in
 * memory and in the cache. init(Context) runs once, from the Application.
 */
public class AppDataManager {

    /**
     * Created together with the class, so getInstance never returns null.
     */
    private static final AppDataManager INSTANCE = new AppDataManager();

    public Context context;
    public GoodsAllProperties goodsAllProperties;
    public List<MemberLevel> memberLevels;
    public List<LabelEntry> manualLabels;

    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeping the application context means an Activity passed in is not held after it
        // finishes.
        this.context = context.getApplicationContext();
        CacheUtils.init(this.context);
    }

    public DeviceInfo getDeviceInfo() {
        return CacheUtils.get(CacheKey.DEVICE_INFO, DeviceInfo.class);
    }

    public RoleEntry getRoleEntry() {
        return CacheUtils.get(CacheKey.ROLE, RoleEntry.class);
    }

    public String getStoreId() {
        // Null when no device info is cached yet.
        DeviceInfo deviceInfo = getDeviceInfo();
        return deviceInfo == null ? null : deviceInfo.getStoreId();
    }

    public List<StoreInfo> getStoreList() {
        ConfigResultInfo config = CacheUtils.get(CacheKey.CONFIG_RESULT, ConfigResultInfo.class);
        return config == null ? null : config.getStores();
    }

    /** The name of the company's store with this id; "" when unknown. */
    public String getStoreName(String storeId) {
        List<StoreInfo> stores = getStoreList();
        if (stores != null) {
            for (StoreInfo store : stores) {
                // The first match wins. Stores without an id are skipped, and a null storeId never
                // matches. For example, with stores s1 named North and s2 named South, the id s2
                // gives South.
                if (store.getId() != null && store.getId().equals(storeId)) {
                    return store.getName();
                }
            }
        }
        return "";
    }

    public GoodsAllProperties getLocalGoodsProperties() {
        return CacheUtils.get(CacheKey.GOODS_ALL_PROPERTIES, GoodsAllProperties.class);
    }

    /**
     * Starts a sync with the server; the listener (may be null) hears how the goods properties came
     * back. On failure the cached copies stay as they were.
     */
    public void setSyncListener(SyncListener<GoodsAllProperties> listener) {
        // Each call enqueues four separate requests. Only the goods-properties request reports to
        // the listener; the other three ignore their errors.
        ApiManager api = ApiManager.Holder.INSTANCE;
        SyncApi syncApi = api.create(SyncApi.class);
        api.enqueue(syncApi.getConfig(), new ResultCallback<ConfigResultInfo>() {
            @Override
            public void onSuccess(ConfigResultInfo config) {
                // The whole config and the role inside it are both cached, so getStoreList,
                // getConfigResult and getRoleEntry see the new values once this runs.
                CacheUtils.put(CacheKey.CONFIG_RESULT, config);
                CacheUtils.put(CacheKey.ROLE, config.getDeviceRoleEntity());
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        api.enqueue(syncApi.getMemberLevels(), new ResultCallback<List<MemberLevel>>() {
            @Override
            public void onSuccess(List<MemberLevel> levels) {
                // The field and the cache take the same list.
                memberLevels = levels;
                CacheUtils.put(CacheKey.MEMBER_LEVEL, levels);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        api.enqueue(syncApi.getManualLabels(), new ResultCallback<List<LabelEntry>>() {
            @Override
            public void onSuccess(List<LabelEntry> labels) {
                manualLabels = labels;
                CacheUtils.put(CacheKey.MANUAL_LABEL, labels);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        api.enqueue(syncApi.getGoodsAllProperties(), new ResultCallback<GoodsAllProperties>() {
            @Override
            public void onSuccess(GoodsAllProperties properties) {
                // These are the same writes as in requestClassifies, so whichever request answers
                // last decides what getGoodsAllProperties returns.
                goodsAllProperties = properties;
                CacheUtils.put(CacheKey.GOODS_ALL_PROPERTIES, properties);
                if (listener != null) {
                    listener.onSyncSuccess(properties);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onSyncFailed(message);
                }
            }
        });
    }
    // ---- the shell's members (More tab, goods tab)

    public ScanLoginModel.ScanLoginCallback scanLoginCallback;
    /**
     * Both callbacks are only stored; nothing in this class calls them.
     */
    public DataCallback dataCallback;

    public ConfigResultInfo getConfigResult() {
        return CacheUtils.get(CacheKey.CONFIG_RESULT, ConfigResultInfo.class);
    }

    /** The goods properties of this session, else of the last sync. */
    public GoodsAllProperties getGoodsAllProperties() {
        // Until a sync succeeds in this process the field is null and the cache is read instead.
        // The result is still null if nothing was ever cached.
        return goodsAllProperties != null ? goodsAllProperties : getLocalGoodsProperties();
    }

    public void setScanLoginCallback(ScanLoginModel.ScanLoginCallback callback) {
        scanLoginCallback = callback;
    }

    public void setDataCallback(DataCallback callback) {
        dataCallback = callback;
    }

    /** Loads the goods properties (categories and the rest) and keeps them, then tells the callback. */
    public void requestClassifies(ResultCallback<GoodsAllProperties> callback) {
        // The callback is required: it is called without a null check on both outcomes. On success
        // it runs after the field and the cache are written.
        ApiManager api = ApiManager.Holder.INSTANCE;
        api.enqueue(api.create(SyncApi.class).getGoodsAllProperties(), new ResultCallback<GoodsAllProperties>() {
            @Override
            public void onSuccess(GoodsAllProperties properties) {
                goodsAllProperties = properties;
                CacheUtils.put(CacheKey.GOODS_ALL_PROPERTIES, properties);
                callback.onSuccess(properties);
            }

            @Override
            public void onError(int code, String message) {
                // On error the held properties are left untouched.
                callback.onError(code, message);
            }
        });
    }
}

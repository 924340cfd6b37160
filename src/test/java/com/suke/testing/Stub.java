package com.suke.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.suke.entry.properties.GoodsAllProperties;
import com.suke.stub.StubServer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;

import app.framework.http.ApiManager;
import app.tools.sync.SyncListener;
import app.framework.http.ServerHost;
import e.p.c.AppDataManager;

/**
 * Test set-up: the stub server on a free port with the host setting pointing at it, the app's
 * session and cache, ARouter, and waiting for answers that arrive on the main looper.
 */
public class Stub {

    public static final String TOKEN = "tok-d1-7f3a9c";

    public static StubServer start() throws Exception {
        settleCalls();
        StubServer server = new StubServer();
        server.onStop = Stub::settleCalls;
        System.setProperty(ServerHost.PROPERTY, server.start());
        AppDataManager.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        signIn(TOKEN);
        return server;
    }

    /** What LakeApp.initHttp does after sign-in. */
    public static void signIn(String token) {
        ApiManager.Holder.INSTANCE.init(ApiManager.DEFAULT_BASE_URL, Collections.singletonMap("Authorization", token));
    }

    /** A full sync (what the app runs after sign-in); returns once the goods properties are in. */
    public static GoodsAllProperties sync() throws InterruptedException {
        GoodsAllProperties[] result = new GoodsAllProperties[1];
        // lists left by an earlier test in this JVM would end the wait before this sync's answers
        AppDataManager.getInstance().memberLevels = null;
        AppDataManager.getInstance().manualLabels = null;
        AppDataManager.getInstance().setSyncListener(new SyncListener<GoodsAllProperties>() {
            @Override
            public void onSyncSuccess(GoodsAllProperties properties) {
                result[0] = properties;
            }

            @Override
            public void onSyncFailed(String message) {
                throw new AssertionError(message);
            }
        });
        // the four answers arrive in any order; the listener hears only of the goods properties
        AppDataManager data = AppDataManager.getInstance();
        await(() -> result[0] != null && data.memberLevels != null && data.manualLabels != null
                && data.getStoreList() != null);
        return result[0];
    }

    /**
     * Cancels the client's calls still in flight and drops the answers they posted to the main
     * looper, so that a test's late answers don't reach the screens of the next test.
     */
    public static void settleCalls() {
        try {
            Field retrofitField = ApiManager.class.getDeclaredField("retrofit");
            retrofitField.setAccessible(true);
            Retrofit retrofit = (Retrofit) retrofitField.get(ApiManager.Holder.INSTANCE);
            if (retrofit == null) {
                return;
            }
            Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            dispatcher.cancelAll();
            for (int i = 0; i < 500 && dispatcher.runningCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
            Object executor = retrofit.callbackExecutor();
            Field handlerField = executor.getClass().getDeclaredField("handler");
            handlerField.setAccessible(true);
            ((Handler) handlerField.get(executor)).removeCallbacksAndMessages(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

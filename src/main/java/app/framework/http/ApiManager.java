/*
 * Holds one lazily built Retrofit client behind Holder.INSTANCE. init copies the given headers
 * into a shared map, which an OkHttp interceptor reads under the instance lock on every request.
 * The base URL goes through ServerHost.resolve, and Retrofit callbacks are posted to the main
 * looper. create builds services, calling init with DEFAULT_BASE_URL and no headers if init was
 * never called.
 */
package app.framework.http;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one HTTP client (Retrofit + OkHttp + Gson). LakeApp.initHttp(baseUrl, headers) sets the
 * base URL and the headers every request carries (the device token as Authorization). Callbacks
 * run on the main thread. The host goes through ServerHost's setting.
 */
public class ApiManager {

    public static final String DEFAULT_BASE_URL = "https://api.shop.example/";

    public static class Holder {
        public static final ApiManager INSTANCE = new ApiManager();
    }

    /**
     * The interceptor reads this map when each request is sent, so a later init changes the
     * headers of requests from every client built so far.
     */
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Retrofit delivers callbacks through this executor, so Callback and ResultCallback methods
     * run on the Android main thread.
     */
    private final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    private Retrofit retrofit;

    public synchronized void init(String baseUrl, Map<String, String> headers) {
        // The old headers are cleared, not merged, so a header missing from a later call is no
        // longer sent; a null map leaves none.
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // The same lock as init, so a request never sees the map half cleared or half
                    // filled.
                    synchronized (ApiManager.this) {
                        for (Map.Entry<String, String> header : this.headers.entrySet()) {
                            request.header(header.getKey(), header.getValue());
                        }
                    }
                    return chain.proceed(request.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerHost.resolve(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread)
                .build();
    }

    public synchronized <T> T create(Class<T> service) {
        // This fallback sets no headers, so requests from services created before an explicit init
        // carry none until init is called.
        if (retrofit == null) {
            init(DEFAULT_BASE_URL, null);
        }
        return retrofit.create(service);
    }

    public <T> void enqueue(Call<T> call, Callback<T> callback) {
        call.enqueue(callback);
    }
}

package app.storage.cache.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's local key/value cache, kept in SharedPreferences so it survives a restart. Strings are
 * stored as they are, everything else as Gson JSON. init(Context) must run first (the Application).
 */
public class CacheUtils {

    public static final String PREFS_NAME = "suke_cache";

    private static SharedPreferences prefs;
    private static final Gson gson = new Gson();

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        String text = value instanceof String ? (String) value : gson.toJson(value);
        prefs.edit().putString(key, text).apply();
    }

    /**
     * The stored text, null when the key is absent.
     */
    public static String getString(String key) {
        return prefs.getString(key, null);
    }

    /**
     * The stored number, 0 when the key is absent.
     */
    public static int getInt(String key) {
        String text = getString(key);
        return text == null ? 0 : (int) Double.parseDouble(text);
    }

    public static <T> T get(String key, Class<T> type) {
        String json = getString(key);
        return json == null ? null : gson.fromJson(json, type);
    }

    public static <T> T get(String key, Type type) {
        String json = getString(key);
        return json == null ? null : gson.<T>fromJson(json, type);
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}

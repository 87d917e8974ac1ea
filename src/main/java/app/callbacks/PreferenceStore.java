/*
 * Keeps one SharedPreferences file behind a single shared instance: init builds it, getInstance
 * hands it out, and each save goes through an editor finished with apply, so the new value can be
 * read at once while the disk write happens later. Objects are stored as Gson JSON strings under
 * ordinary keys, so a key written by saveObject can also be read with getString.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * The app's preference store: values live in the app's default shared preferences, objects as
 * JSON, read back as the class the caller names.
 */
public class PreferenceStore {

    /**
     * Null until init runs, and each call to init replaces it with a new store over the same
     * default preferences.
     */
    private static PreferenceStore instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void init(Context context) {
        // Building from the application context keeps the instance independent of the activity
        // that called init.
        instance = new PreferenceStore(context.getApplicationContext());
    }

    public static PreferenceStore getInstance() {
        return instance;
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void saveObject(String key, Object value) {
        saveString(key, gson.toJson(value));
    }

    /** Null when nothing is saved under the key. */
    public <T> T getObject(String key, Class<T> type) {
        String json = getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public void deleteValue(String key) {
        preferences.edit().remove(key).apply();
    }
}

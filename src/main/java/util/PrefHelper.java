/*
 * Wraps one SharedPreferences file with typed getters and setters keyed by string. Each put opens
 * its own editor and applies it, so the write reaches disk later but getters see the new value at
 * once.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and cached data, kept in the private preferences file "bsr_prefs".
 */
public class PrefHelper {
    private final SharedPreferences prefs;

    public PrefHelper(Context context) {
        // Every instance opens the same file by name, so separate PrefHelper objects read each
        // other's values.
        prefs = context.getSharedPreferences("bsr_prefs", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}

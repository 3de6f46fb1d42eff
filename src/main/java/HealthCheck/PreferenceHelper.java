package HealthCheck;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String settings kept in the app's default SharedPreferences.
 */
public class PreferenceHelper {

    /**
     * Stores value under key; a null value removes the key.
     */
    public static void setValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }

    /**
     * Returns the value stored under key, or null when the key was never set.
     */
    public static String getValue1(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}

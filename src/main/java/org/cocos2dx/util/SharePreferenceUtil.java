/*
 * Stores integers in one private preferences file, reached through the application context so
 * every instance shares it.
 */
package org.cocos2dx.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
    private static final String PREFS_NAME = "SharePreferenceUtil";
    private final SharedPreferences mPreferences;

    private SharePreferenceUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtil getInstance(Context context) {
        // Builds a new wrapper on each call; wrappers keep no state of their own, so all of them
        // see the same stored values.
        return new SharePreferenceUtil(context);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }
}

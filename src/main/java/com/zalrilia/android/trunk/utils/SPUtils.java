package com.zalrilia.android.trunk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value storage in one SharedPreferences file. Values are stored with the type they are put
 * with and read back as that type, so get returns the stored object or the default when the key is
 * absent.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE means other apps cannot read the file.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * String, Integer, Boolean, Float and Long keep their type; any other object is stored as its
     * text. A null value removes the key.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Stored as text, so get later returns a String, not the original object.
            editor.putString(key, object.toString());
        }
        // apply writes to disk in the background. The in-memory value changes at once, so a get
        // right after sees it.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        // The stored type is returned whatever the default's type is. A value put as Integer and
        // cast to Long throws ClassCastException. getAll copies the whole map on each call.
        Object value = sp(context).getAll().get(key);
        return value != null ? value : defaultObject;
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void setParam(Context context, String key, Object object) {
        put(context, key, object);
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        return get(context, key, defaultObject);
    }

    /**
     * Removes the one key given, e.g. the stored search history.
     */
    public static void clearAll(Context context, String key) {
        remove(context, key);
    }
}

/*
 * Wraps SharedPreferences in static typed getters and setters over one private file named by
 * Constants.PREF_FILE. Each call first runs openPref to load the file into the static field, uses
 * it, then sets the field back to null. Because of this, no call relies on an earlier one having
 * opened the file. Writes use commit, which saves before returning. clearData wipes the whole file
 * but carries the push ID across the wipe.
 */
package com.example.nitrobrowse.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Pref {

    /**
     * Holds a value only between openPref and the null assignment within a single call; outside
     * that window it is null.
     */
    private static SharedPreferences sharedPreferences;

    public static void openPref(Context context) {
        sharedPreferences = context.getSharedPreferences(
                Constants.PREF_FILE, Context.MODE_PRIVATE);
    }

    public static void clearData(Context ctx) {
        // Read before the wipe so it can be written back afterwards. If no push ID was stored, the
        // empty default is what gets saved, so a missing key becomes an empty string.
        String pushId = getValue(ctx, Constants.PREF_PUSH_ID, "");
        openPref(ctx);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.clear();
        edit.commit();
        sharedPreferences = null;
        Log.d("mytag", "After clear all perf data  push ID  value:::::::: " + pushId);
        setValue(ctx, Constants.PREF_PUSH_ID, pushId);

    }

    public static String getValue(Context mContext, String key,
                                  String defaultValue) {
        openPref(mContext);
        String value = sharedPreferences.getString(key, defaultValue);
        sharedPreferences = null;

        return value;
    }

    public static void setValue(Context mContext, String key, String value) {
        openPref(mContext);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.commit();
        sharedPreferences = null;
    }

    public static float getValue(Context mContext, String key,
                                 float defaultValue) {
        openPref(mContext);
        float value = sharedPreferences.getFloat(key, defaultValue);
        sharedPreferences = null;

        return value;
    }

    public static void setValue(Context mContext, String key, float value) {
        openPref(mContext);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(key, value);
        edit.commit();
        sharedPreferences = null;
    }

    /**
     * value is unboxed for putLong, so passing null throws instead of storing anything.
     */
    public static void setValue(Context mContext, String key, Long value) {
        openPref(mContext);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, value);
        edit.commit();
        sharedPreferences = null;
    }

    public static Long getValue(Context mContext, String key,
                                Long defaultValue) {
        openPref(mContext);
        // defaultValue is unboxed for getLong, so it must not be null; the primitive result is
        // boxed back into a Long.
        Long value = sharedPreferences.getLong(key, defaultValue);
        sharedPreferences = null;

        return value;
    }

    public static boolean getValue(Context mContext, String key,
                                   boolean defaultValue) {
        openPref(mContext);
        boolean value = sharedPreferences.getBoolean(key, defaultValue);
        sharedPreferences = null;

        return value;
    }

    public static void setValue(Context mContext, String key, boolean value) {
        openPref(mContext);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
        sharedPreferences = null;
    }

    public static int getValue(Context mContext, String key, int defaultValue) {
        openPref(mContext);
        int value = sharedPreferences.getInt(key, defaultValue);
        sharedPreferences = null;

        return value;
    }

    public static void setValue(Context mContext, String key, int value) {
        openPref(mContext);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value);
        edit.commit();
        sharedPreferences = null;
    }
}

package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Stand-in for the native MMKV key-value store: each MMKV id is a SharedPreferences file.
 * The crypt key and the multi-process flag are accepted and unused.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    private static Context context;
    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** The store's file, looked up through the app that initialised MMKV last, as MMKV's files are. */
    private SharedPreferences sp() {
        return context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String id) {
        return new MMKV(id);
    }

    public static MMKV mmkvWithID(String id, int mode, String cryptKey, boolean multiProcess) {
        return mmkvWithID(id);
    }

    public boolean encode(String key, boolean value) {
        return sp().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return sp().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return sp().edit().putLong(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return sp().edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public int decodeInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public long decodeLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public String decodeString(String key, String def) {
        return sp().getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return decodeBool(key, def);
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public void removeValueForKey(String key) {
        sp().edit().remove(key).commit();
    }

    /** Copies every entry of the given preferences; returns how many were copied. */
    public int importFromSharedPreferences(SharedPreferences from) {
        SharedPreferences.Editor e = sp().edit();
        for (Map.Entry<String, ?> kv : from.getAll().entrySet()) {
            Object v = kv.getValue();
            if (v instanceof Boolean) e.putBoolean(kv.getKey(), (Boolean) v);
            else if (v instanceof Integer) e.putInt(kv.getKey(), (Integer) v);
            else if (v instanceof Long) e.putLong(kv.getKey(), (Long) v);
            else if (v instanceof Float) e.putFloat(kv.getKey(), (Float) v);
            else if (v instanceof String) e.putString(kv.getKey(), (String) v);
        }
        e.commit();
        return from.getAll().size();
    }
}

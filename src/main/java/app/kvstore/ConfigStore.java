/*
 * Keeps app settings in one MMKV store with the ID "config", encrypted when a key is given, behind
 * SharedPreferences-style typed put and get calls that return the store so calls can be chained.
 * One shared instance is made by init, which must run before getInstance. When the store is first
 * opened, the old SharedPreferences file "config" is copied into MMKV and then cleared. A flag
 * kept in MMKV stops that copy from running again.
 */
package app.kvstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.mmkv.MMKV;

public class ConfigStore {
    public final MMKV store;
    public static ConfigStore instance;


    /**
     * Only the first call creates the instance, and later calls are ignored even if they pass a
     * different key or mode. The application context is used, so the singleton never holds an
     * activity.
     */
    public static synchronized void init(Context context, String key, boolean multiProcess) {
        if (instance == null) {
            instance = new ConfigStore(context.getApplicationContext(), key, multiProcess);
        }
    }

    /**
     * This method is not synchronized and never creates a store itself, so init must have run
     * first or this throws.
     */
    public static ConfigStore getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ConfigMMKVUtil not initialized. Call init() in Application.");
        }
        return instance;
    }

    public ConfigStore(Context context, String cryptKey, boolean multiProcess) {
        int mode = MMKV.SINGLE_PROCESS_MODE;
        // With a null or empty key the store is opened by ID alone, unencrypted, and multiProcess
        // is not used.
        if (cryptKey == null || cryptKey.isEmpty()) {
            store = MMKV.mmkvWithID("config");
        } else {
            store = MMKV.mmkvWithID("config", mode, cryptKey, multiProcess);
        }

        // === 只执行一次：从旧SP迁移数据 ===
        String migrateKey = "_migrated_from_sp";
        // The flag is written after migrateFromPrefs returns. Because that method catches its own
        // exceptions, the flag is set even when the import fails, so migration is tried only once.
        if (!store.getBoolean(migrateKey, false)) {
            migrateFromPrefs(context);
            store.putBoolean(migrateKey, true);
        }
    }

    // ========== 兼容原接口命名 ==========
    // MMKV writes immediately; kept only for SharedPreferences-style chaining
    public ConfigStore apply() {
        return this;
    }

    public ConfigStore edit() {
        return this;
    }

    public ConfigStore putBoolean(String key, boolean value) {
        store.encode(key, value);
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store.decodeBool(key, defaultValue);
    }

    public ConfigStore putInt(String key, int value) {
        store.encode(key, value);
        return this;
    }

    public int getInt(String key, int defaultValue) {
        return store.decodeInt(key, defaultValue);
    }

    public ConfigStore putLong(String key, long value) {
        store.encode(key, value);
        return this;
    }

    public long getLong(String key, long defaultValue) {
        return store.decodeLong(key, defaultValue);
    }

    public ConfigStore putString(String key, String value) {
        store.encode(key, value);
        return this;
    }

    public String getString(String key, String defaultValue) {
        return store.decodeString(key, defaultValue);
    }

    public ConfigStore remove(String key) {
        store.removeValueForKey(key);
        return this;
    }

    // ========== 自迁移 ==========
    public final void migrateFromPrefs(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            // The old file is cleared only after importFromSharedPreferences returns normally. If
            // the import throws, the catch skips both clearing and logging. The count is read
            // before clearing, so a log of 5 keys means 5 entries were present at import time.
            if (sp != null && !sp.getAll().isEmpty()) {
                store.importFromSharedPreferences(sp);
                int count = sp.getAll().size();
                sp.edit().clear().apply();
                Log.d("ConfigMMKVUtil", "Migrated " + count + " keys from SP to MMKV.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Stores Wi-Fi data as strings in its own MMKV store with the ID "WiFi_Data", encrypted when a key
 * is given, through chainable putString and getString calls. One shared instance is made by init
 * and read back through getInstance, which throws if init has not run. When the store is first
 * opened, the old SharedPreferences file "WiFi" is imported and cleared, and a flag in the same
 * MMKV store makes sure this happens once.
 */
package app.kvstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.mmkv.MMKV;

public class WifiStore {

    public final MMKV store;

    public static WifiStore instance;

    /**
     * The first call wins and later calls are ignored. Holding the application context keeps
     * activities from being held by the static field.
     */
    public static synchronized void init(Context context, String key, boolean multiProcess) {
        if (instance == null) {
            instance = new WifiStore(context.getApplicationContext(), key, multiProcess);
        }
    }

    public static WifiStore getInstance() {
        if (instance == null) {
            throw new IllegalStateException("WifiMMKVUtil not initialized. Call init() in Application.");
        }
        return instance;
    }

    public WifiStore(Context context, String cryptKey, boolean multiProcess) {
        int mode = MMKV.SINGLE_PROCESS_MODE;
        // Without a key the store is opened by ID alone, unencrypted, and multiProcess is ignored.
        if (cryptKey == null || cryptKey.isEmpty()) {
            store = MMKV.mmkvWithID("WiFi_Data");
        } else {
            store = MMKV.mmkvWithID("WiFi_Data", mode, cryptKey, multiProcess);
        }

        // === 启动时只迁移一次旧的SP数据 ===
        String migrateFlag = "_migrated_from_sp";
        // The flag is set even if the import threw, because migrateFromPrefs catches its
        // exceptions, so a failed migration is not tried again.
        if (!store.getBoolean(migrateFlag, false)) {
            migrateFromPrefs(context);
            store.putBoolean(migrateFlag, true);
        }
    }

    // MMKV writes immediately; kept only for SharedPreferences-style chaining
    public WifiStore apply() {
        return this;
    }

    public WifiStore edit() {
        return this;
    }

    // ====== 字符串读写 ======
    public WifiStore putString(String key, String value) {
        store.encode(key, value);
        return this;
    }

    public String getString(String key, String defaultValue) {
        return store.decodeString(key, defaultValue);
    }

    // ====== 从旧SharedPreferences迁移 ======
    public final void migrateFromPrefs(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences("WiFi", Context.MODE_PRIVATE);
            // The file is cleared only after importFromSharedPreferences returns normally. A
            // failure skips clearing, which leaves the old data in place.
            if (sp != null && !sp.getAll().isEmpty()) {
                store.importFromSharedPreferences(sp);
                int count = sp.getAll().size();
                sp.edit().clear().apply();
                Log.d("WifiMMKVUtil", "Migrated " + count + " keys from SP to MMKV.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

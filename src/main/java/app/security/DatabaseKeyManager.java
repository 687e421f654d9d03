package app.security;

import android.content.SharedPreferences;
import android.util.Base64;

import net.sqlcipher.database.SupportFactory;

import java.security.SecureRandom;

/**
 * Keeps the passphrase of the SQLCipher databases in the given preferences ("sp_config"), made
 * once from random bytes and stored Base64-encoded, and builds the open-helper factory from it.
 */
public class DatabaseKeyManager {
    private static final String KEY_DB_PASSPHRASE = "db_passphrase";
    private final SharedPreferences pref;

    public DatabaseKeyManager(SharedPreferences pref) {
        this.pref = pref;
    }

    public synchronized byte[] getPassphrase() {
        String saved = pref.getString(KEY_DB_PASSPHRASE, null);
        if (saved != null) {
            return Base64.decode(saved, Base64.NO_WRAP);
        }
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        pref.edit().putString(KEY_DB_PASSPHRASE, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }

    public SupportFactory createSupportFactory() {
        return new SupportFactory(getPassphrase());
    }
}

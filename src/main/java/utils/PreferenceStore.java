package utils;

import android.content.Context;
import android.content.SharedPreferences;

import resources.AppContext;

/** Push SDK flags kept across starts. */
public final class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();
    private static final String KEY_DEFAULT_CHANNEL_CREATED = "hasDefaultChannelCreated";

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.application.getSharedPreferences("push_sdk_store", Context.MODE_PRIVATE);
    }

    public boolean isDefaultChannelCreated() {
        return prefs().getBoolean(KEY_DEFAULT_CHANNEL_CREATED, false);
    }

    public void setDefaultChannelCreated(boolean created) {
        prefs().edit().putBoolean(KEY_DEFAULT_CHANNEL_CREATED, created).apply();
    }
}

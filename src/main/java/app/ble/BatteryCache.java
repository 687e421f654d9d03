/*
 * Keeps per-address battery values in the private "ble_lock_cache" preferences under "battery_"
 * plus the address, and can remove a "func_" entry for an address. getBattery returns -2 when
 * nothing is stored.
 */
package app.ble;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvovio.wxdoorbell.App;

public class BatteryCache {
    public static int getBattery(String lockAddress) {
        return prefs().getInt("battery_" + lockAddress, -2);
    }

    public static void setBattery(String lockAddress, int value) {
        // Writes use apply(), so they are queued rather than flushed before return. A null address
        // is ignored here and in both clear methods, but the readers would look up the key
        // "battery_null".
        if (lockAddress == null) return;
        prefs().edit().putInt("battery_" + lockAddress, value).apply();
    }

    public static boolean hasBattery(String lockAddress) {
        return prefs().contains("battery_" + lockAddress);
    }

    public static void clearBattery(String lockAddress) {
        if (lockAddress == null) return;
        prefs().edit().remove("battery_" + lockAddress).apply();
    }

    public static void clearFunction(String lockAddress) {
        if (lockAddress == null) return;
        prefs().edit().remove("func_" + lockAddress).apply();
    }

    public static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("ble_lock_cache", Context.MODE_PRIVATE);
    }
}

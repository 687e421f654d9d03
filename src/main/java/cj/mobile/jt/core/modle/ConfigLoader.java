/*
 * Loads the security download flag and the scheme blacklist into a SecurityConfig. The cached
 * values in the jutui_sp SharedPreferences are applied first. Then a remote JTConfig.txt is
 * fetched, and its Android section, when present, overwrites both fields and refreshes the cache.
 * A failed fetch or a missing Android section leaves the cached values in effect.
 */
package cj.mobile.jt.core.modle;

import android.content.Context;
import android.content.SharedPreferences;

import cj.mobile.jt.common.cryptor.Cryptor;
import cj.mobile.jt.common.net.HttpRequest;
import cj.mobile.jt.common.net.HttpResponse;
import cj.mobile.jt.common.utils.StringUtils;
import cj.mobile.jt.core.JuTuiAdSdk;

import org.json.JSONObject;

public final class ConfigLoader implements Runnable {
    public final SecurityConfig config;

    public ConfigLoader(SecurityConfig securityConfig) {
        this.config = securityConfig;
    }

    @Override
    public final void run() {
        Context context = JuTuiAdSdk.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("jutui_sp", 0);
        // A stored 1, which is also the default when nothing is cached, means enabled; any other
        // value means disabled.
        int useSecurityDX = sharedPreferences.getInt("useSecurityDL", 1);
        SecurityConfig securityConfig = this.config;
        securityConfig.useSecurityDl = useSecurityDX == 1;
        try {
            String scheme = context.getSharedPreferences("jutui_sp", 0).getString("black_scheme", "");
            // Any exception from reading or parsing is printed, and blackList keeps whatever value
            // it had before.
            this.config.blackList = StringUtils.parse(scheme, Integer.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Remote config overrides the cached values
        HttpRequest request = new HttpRequest(Cryptor.decrypt("bok3D7vZNfs86epfSI6_rvRnK-t4eLRxHl60qz4KFBhsQdYIKsHPhYibiZ9v_44g") + "/JTConfig.txt");
        HttpResponse response = request.execute(request.buildRequest(false));
        // A null response or a null body skips the remote step entirely.
        if (response != null) {
            byte[] body = response.body;
            if (body != null) {
                try {
                    // Only the Android object is used. A body that is not valid JSON is caught
                    // below and changes nothing.
                    JSONObject obj = new JSONObject(new String(body)).optJSONObject("Android");
                    if (obj != null) {
                        // The remote default is 0, unlike the cached default of 1. An Android
                        // section without securityDL therefore turns the flag off and stores 0.
                        int optInt = obj.optInt("securityDL", 0);
                        this.config.useSecurityDl = optInt == 1;
                        SharedPreferences.Editor edit = context.getSharedPreferences("jutui_sp", 0).edit();
                        edit.putInt("useSecurityDL", optInt);
                        // The flag is committed before the blacklist is parsed. If the parse below
                        // throws, the new flag is already saved while blackList and the
                        // black_scheme cache keep their old values.
                        edit.commit();
                        String blackScheme = obj.optString("black_scheme", "");
                        this.config.blackList = StringUtils.parse(blackScheme, Integer.class);
                        SharedPreferences.Editor edit2 = context.getSharedPreferences("jutui_sp", 0).edit();
                        edit2.putString("black_scheme", blackScheme);
                        edit2.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

package cj.mobile.jt.common.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Brings back the installed-app schemes found at the last check (AppUtils.checkSchemeListWhenInit).
 * A fresh scheme list would come from the ad server, which is stood in: none is fetched.
 */
public final class ConfigRefresher {
    public static void refresh(Context context) {
        String saved = context.getSharedPreferences("jutui_sp", Context.MODE_PRIVATE)
                .getString("install_scheme_list", "");
        if (!StringUtils.isEmpty(saved)) {
            ArrayList<String> list = new ArrayList<>();
            for (String s : Arrays.asList(saved.split(","))) {
                if (!s.isEmpty()) {
                    list.add(s);
                }
            }
            AppUtils.installedSchemes = list;
        }
    }
}

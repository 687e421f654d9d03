/*
 * Keeps the app's chosen Locale and writes it into a context's resources. setLocaleFromTag or
 * setAppLocale choose it, getAppLocale falls back to the device default while none is set, and
 * applyLocale updates the configuration.
 */
package resources;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 本地语言相关
 */
public class LocaleUtil
{
    public static Locale appLocale;

    public static void applyLocale(Context appContext)
    {
        if (appContext == null)
            return;

        Resources resources = appContext.getResources();
        Configuration configuration = resources.getConfiguration();
        // Returns early when language and country already match, so updateConfiguration runs only
        // when the locale differs.
        if (configuration.locale.getLanguage().equals(getAppLocale().getLanguage())
                && configuration.locale.getCountry().equals(getAppLocale().getCountry()))
            return;

        DisplayMetrics dm = resources.getDisplayMetrics();
        configuration.locale = getAppLocale();
        resources.updateConfiguration(configuration, dm);
    }

    public static Locale getAppLocale()
    {
        return appLocale == null ? Locale.getDefault() : appLocale;
    }

    /**
     * 获取手机默认语言
     *
     * @return Locale
     */
    public static Locale getSystemLocale()
    {
        // Reads the system resources, which applyLocale leaves unchanged, so this gives the
        // phone's own locale.
        return Resources.getSystem().getConfiguration().locale;
    }

    public static void setLocaleFromTag(String tag)
    {
        if (TextUtils.isEmpty(tag))
        {
            appLocale = Locale.getDefault();
            return;
        }

        // "zh_CN" gives language zh and country CN, and "en" gives language en only. "_" splits to
        // an empty array, so the default is used.
        String[] parts = tag.split("_");
        if (parts.length >= 2)
            appLocale = new Locale(parts[0], parts[1]);
        else if (parts.length == 1)
            appLocale = new Locale(parts[0]);
        else
            appLocale = Locale.getDefault();
    }

    public static void setAppLocale(Locale locale)
    {
        LocaleUtil.appLocale = locale;
    }

}

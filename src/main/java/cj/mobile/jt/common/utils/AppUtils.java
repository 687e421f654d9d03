/*
 * Static helpers for the host app and other installed apps: package and version lookup, APK
 * install intents, foreground checks and deep-link resolution. hasDeepLinkEnhanced builds its
 * query with createViewIntent. checkSchemeListWhenInit runs that query over a scheme list and
 * keeps the installed schemes both in installedSchemes and in the "jutui_sp" preferences. Version
 * name and app name are cached in static fields after the first successful read. Lookups that fail
 * return an empty string or a fixed fallback instead of throwing.
 */
package cj.mobile.jt.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.core.JuTuiAdSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AppUtils {

    /**
     * Replaced by a new list on each completed scheme check and never edited in place here, so
     * readers see either the old list or the new one.
     */
    public static volatile ArrayList<String> installedSchemes = new ArrayList<>();

    /**
     * Prefers the application context; a null argument falls back to the SDK's stored app context.
     */
    public static Context getSafeContext(Context context) {
        if (context == null) {
            return JuTuiAdSdk.getAppContext();
        }
        return context.getApplicationContext() != null ?
                context.getApplicationContext() :
                context;
    }

    /**
     * 获取指定包名的版本号
     *
     * @param packageName 包名
     * @return 版本号
     */
    public static String getAppVersion(Context context, String packageName) {
        // Both try blocks swallow errors, so a missing package, an empty name or a null context
        // yields "". String.valueOf turns a null versionName into the text "null".
        try {
            PackageInfo packageInfo = null;
            if (!StringUtils.isEmpty(packageName)) {
                try {
                    Context safeContext = getSafeContext(context);
                    if (safeContext != null) {
                        packageInfo = safeContext.getPackageManager().getPackageInfo(packageName, 0);
                    }
                } catch (Exception ignored) {
                }
            }
            if (packageInfo != null) {
                return String.valueOf(packageInfo.versionName);
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static void installApk(Context context, String apkFilePath) {
        try {
            Intent installIntent = new Intent("android.intent.action.VIEW");
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            // From Android 7.0 the file is shared through a FileProvider whose authority is the
            // package name plus ".JuTuiFileProvider", and that authority must match a provider
            // declared by the app. The read grant lets the installer open the file.
            if (AndroidVersion.getSdkInt() >= Build.VERSION_CODES.N) { // android 7.0及以上 兼容
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // 7.0及以上
                data = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".JuTuiFileProvider",
                        new File(apkFilePath));
            } else {
                // 6.0及以下
                data = Uri.fromFile(new File(apkFilePath));
            }
            installIntent.setDataAndType(data, "application/vnd.android.package-archive");
            // Any failure, such as a missing provider or no installer activity, is only printed.
            context.startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String versionName = "";

    /**
     * 获取 版本号
     */
    public static String getVersionName(Context context) {
        // Only a successful read is cached; the "Unknown" fallback is not stored, so a later call
        // retries.
        if (!StringUtils.isEmpty(versionName)) {
            return versionName;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }


    /**
     * 判断app是否后台运行
     */
    public static boolean isAppInBackground(Context context) {
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list counts as foreground. Otherwise foreground is reported only when a
        // process named exactly like the package has IMPORTANCE_FOREGROUND, and a list with no
        // matching process counts as background.
        if (processes == null) {
            return false;
        } else {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if (processInfo.processName.equals(packageName)) {
                    int importance = processInfo.importance;
                    if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * 检查是否有已安装的应用可以处理该scheme
     *
     * @param scheme scheme
     */
    public static boolean hasDeepLinkEnhanced(Context context, String scheme) {
        boolean hasDeepLink = false;
        // scheme must be non-null, since trim runs before the try block; a value without "://",
        // such as "myapp", returns false.
        if (StringUtils.isEmpty(scheme.trim()) ||
                !scheme.trim().contains("://")) {
            return false;
        }

        try {
            // 前置检查
            if (context == null || StringUtils.isEmpty(scheme)) {
                Logger.warn("Context or scheme is null/empty");
                return false;
            }

            // 创建Intent并添加必要标志
            Intent intent = createViewIntent(scheme);
            if (intent == null) {
                Logger.warn("Failed to create intent for scheme: " + scheme);
                return false;
            }

            PackageManager pm = context.getPackageManager();
            // Queries with flags 0 first; when that finds nothing, the query is repeated with
            // MATCH_ALL as a wider fallback.
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);

            // 降级查询
            if (activities.isEmpty()) {
                activities = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
            }
            if (activities.isEmpty()) {
                Logger.debug("No apps can handle scheme: " + scheme);
                return false;
            } else {
                hasDeepLink = true;
            }
        } catch (Exception e) {
            Logger.error("Error in hasDeepLinkEnhanced: " + e.getMessage());
            e.printStackTrace();
        }

        if (hasDeepLink) {
            Logger.debug("app had installed: " + scheme);
        }

        return hasDeepLink;
    }

    public static String appName;

    /**
     * 获取应用名
     */
    public static String getAppName(Context context) {
        // The name is cached after the first non-empty read.
        if (!StringUtils.isEmpty(appName)) {
            return appName;
        }

        try {
            if (context != null) {
                // The manifest's literal label is tried first; when it is absent, loadLabel
                // resolves the label resource.
                CharSequence nonLocalizedLabel = context.getApplicationInfo().nonLocalizedLabel;
                if (nonLocalizedLabel != null) {
                    appName = nonLocalizedLabel.toString();
                }
                if (StringUtils.isEmpty(appName)) {
                    PackageManager packageManager = context.getPackageManager();
                    ApplicationInfo info = packageManager.getApplicationInfo(
                            context.getPackageName(),
                            PackageManager.GET_META_DATA);
                    CharSequence appNameCharSequence = info.loadLabel(packageManager);
                    appName = appNameCharSequence.toString();
                }
            }
        } catch (Exception ignored) {
        }
        // Guarantees a non-null return even when the context is null or the lookup fails.
        if (appName == null) {
            appName = "";
        }
        return appName;
    }

    /**
     * 获取packageName
     */
    public static String getPackageName(Context context) {
        // Returns "" if the context cannot give its ApplicationInfo.
        String packageName = "";
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            packageName = applicationInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 创建一个用于检查schemeUri是否有app可以响应的intent
     *
     * @return intent
     */
    public static Intent createViewIntent(String deepLinkUrl) {
        try {
            // Returns null when parsing fails or yields null, and hasDeepLinkEnhanced treats a
            // null intent as not installed.
            Uri uri = Uri.parse(deepLinkUrl);
            if (uri == null) {
                return null;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(uri);
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    public static void checkSchemeListWhenInit(String[] schemeList, long interval) {
        // Holding the class lock makes concurrent calls run one at a time, so two callers cannot
        // both pass the time check and scan together.
        synchronized (AppUtils.class) {
            Context ctx = JuTuiAdSdk.getAppContext();
            if (ctx == null || schemeList.length == 0) {
                return;
            }
            // An interval of 0 means the stored "install_chk_inr" value is used instead. That
            // value itself defaults to 0, so with nothing stored the scan runs on every call.
            if (interval == 0) {
                interval = ctx.getSharedPreferences("jutui_sp", Context.MODE_PRIVATE)
                        .getLong("install_chk_inr", 0L);
            }
            long lastTime = ctx.getSharedPreferences("jutui_sp", Context.MODE_PRIVATE)
                    .getLong("install_chk_inr_last_time", 0L);
            long currentTime = System.currentTimeMillis();
            // Throttle example: with interval 60000 and a last check 1000 ms ago, 1000 < 60000, so
            // the method returns without scanning.
            if (currentTime - lastTime < interval) {
                return;
            }

            ArrayList<String> resultList = new ArrayList<>();
            StringBuilder inputWithDelimiter = new StringBuilder();
            // schemeList and its entries must be non-null; empty strings are skipped.
            for (int i = 0; i < schemeList.length; i++) {
                String schem = schemeList[i];
                if (schem.isEmpty()) {
                    continue;
                }
                boolean installed = AppUtils.hasDeepLinkEnhanced(JuTuiAdSdk.getAppContext(), schem);
                if (installed) {
                    inputWithDelimiter.append(schem).append(",");
                    resultList.add(schem);
                }
            }
            Logger.debug("---checkSchemeListWhenInit =>" + inputWithDelimiter);
            String schemeListStr = inputWithDelimiter.toString();
            SharedPreferences.Editor editor = ctx.getSharedPreferences("jutui_sp", Context.MODE_PRIVATE)
                    .edit();
            editor.putString("install_scheme_list", schemeListStr);
            editor.commit();
            installedSchemes = resultList;

            // The timestamp is taken after the scan and saved even when no scheme matched, which
            // starts the next interval.
            long lastCheckTime = System.currentTimeMillis();
            SharedPreferences.Editor editor2 = ctx.getSharedPreferences("jutui_sp", Context.MODE_PRIVATE)
                    .edit();
            editor2.putLong("install_chk_inr_last_time", lastCheckTime);
            editor2.commit();
        }
    }
}

/*
 * Boots the app process and holds the state shared across the app. onCreate opens the key-value
 * stores with a derived key, starts a data migration, wires push, locale, RxJava error handling,
 * activity tracking and network monitoring, and starts background work once the user has accepted
 * the service and privacy terms. Other code reads the cached user and login records, the static
 * device list, a stack of live activities kept by lifecycle callbacks, and a connectivity flag.
 * Push events go from the push listener through recordCallTime and wakeAndNotify into
 * PushNotifier, and logout tears down push, databases and notifications before returning to login.
 */
package com.renvovio.wxdoorbell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.renvovio.Lancensapp.JNIInterface;
import com.renvovio.libpush.EventListener;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.R;
import com.renvovio.libpush.api.SSLPushService;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.libpush.utils.LibPushUtils;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.api.PushNotifier;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.bleconfig.DeviceAutoSearchActivity;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.UserInfo;
import com.renvovio.wxdoorbell.model.UserLoginResponseVo;
import com.renvovio.wxdoorbell.services.NetCheckService;
import com.renvovio.wxdoorbell.sqlcipher.friends.FriendsDB2;
import com.renvovio.wxdoorbell.sqlcipher.imgcache.ImgCacheDB2;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordDB2;
import com.renvovio.wxdoorbell.utils.ApplicationObserver;
import com.renvovio.wxdoorbell.view.CrashActivity;
import com.renvovio.wxdoorbell.view.LoginActivity;
import com.renvovio.wxdoorbell.view.TransparentActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.soter.wrapper.SoterWrapperApi;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessCallback;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessKeyPreparationResult;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessNoExtResult;
import com.tencent.soter.wrapper.wrap_task.InitializeParam;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;
import resources.PlatformUtil;

import app.kvstore.ConfigStore;
import app.kvstore.WifiStore;

import app.network.NetworkMonitor;
import app.network.PushRegistrar;

import app.security.RoomDataMigration;

import app.security2.AntiDebugThread;

import app.message2.MessageRepository;

import dates.MessageDateManager;

import app.media.DialogUtils;

import app.sdk.bridge.AdSdkInitializer;
import app.sdk.bridge.PersonalizedAdsSwitchImpl;

import app.media.AdManager;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.KeyManager;
import app.media.LoginNavigator;
import app.media.NotificationHelper;

public class App extends MultiDexApplication {

    public String logTag = "App >>>>";
    /**
     * Set first thing in onCreate; static helpers such as getCurrentUserId, getPrefs and showToast
     * dereference it, so they fail if called before onCreate.
     */
    public static App instance;

    /**
     * Shared list searched by uid in findDevice, hasDevice and getDeviceName, and emptied by
     * clearUserData; it is a plain ArrayList with no locking.
     */
    public static List<BaseDevice> devices = new ArrayList<>();

    /**
     * Preference key for the encrypted JSON of the UserInfo record; clearUserData writes an empty
     * string here, which loadUserInfo treats as no user.
     */
    public final String userInfoKey = "user_info_vo";

    /**
     * Lazy cache for getUserInfo; null means not loaded yet or logged out.
     */
    public UserInfo userInfo;

    public UserLoginResponseVo loginInfo;

    /**
     * Created in initServices; every save and load of user or login data uses it, so those calls
     * must come after initServices.
     */
    public Gson gson;

    /**
     * The toast on screen, kept so showToast can cancel it before showing the next one.
     */
    public static Toast toast;

    public final String loginTokenKey = "login_token_vo";

    /**
     * Scene id passed both to the Soter initialize parameters and to prepareAuthKey.
     */
    public static int soterScene = 0;

    /**
     * Stays "?" until the Soter init callback reports, then holds its errCode as text; it also
     * stays "?" on Honor devices, where init is skipped.
     */
    public static String soterInitResult = "?";

    /**
     * Stays "?" until key preparation reports; key preparation is only tried when init returned
     * errCode 0.
     */
    public static String soterKeyResult = "?";

    /**
     * Guard that makes startBackgroundServices run its body once per process.
     */
    public boolean initStarted = false;

    /**
     * Activities are pushed when created and removed when destroyed, so the top is the most
     * recently created activity that is still alive, not necessarily the one on screen.
     */
    public final Stack<Activity> activityStack = new Stack<>();

    /**
     * Starts true and changes only in onNetworkStateChanged.
     */
    public boolean networkConnected = true;

    /**
     * Wall-clock millis of the last home-key or recent-apps close-dialogs broadcast.
     */
    public long homePressTime = 0;

    public static boolean appFlag = false;

    /**
     * Filled once by getDeviceInfo after consent and then returned as is.
     */
    public static String deviceInfoCache = null;

    /**
     * Together with lastToastTime, this lets showToast drop repeats of the same text within a time
     * window.
     */
    public static String lastToastText = "";

    public static long lastToastTime = 0;

    /**
     * Returns null until the "has_read_service_and_policy" flag is true, so no device details are
     * built before consent. After that it builds "brand/model/Android release/app version" once,
     * passing each part through sanitizeAscii. For example, release 13 and version 2.1.0 give
     * "brand/model/Android 13/2.1.0".
     */
    public static String getDeviceInfo() {
        if (deviceInfoCache != null) {
            return deviceInfoCache;
        }
        if (!getPrefs().getBoolean("has_read_service_and_policy", false)) {
            return null;
        }
        deviceInfoCache = sanitizeAscii(Build.BRAND) + "/" + sanitizeAscii(Build.MODEL) + "/Android "
                + sanitizeAscii(Build.VERSION.RELEASE) + "/" + sanitizeAscii(AppUtils.getAppVersionName(getInstance()));
        return deviceInfoCache;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The order matters: instance comes first for the crash handler and the static helpers. MMKV
     * is initialized before the two stores are opened with the derived key, and prefs is assigned
     * before initServices, which reads the language and consent flags from it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initCrashHandler();
        MMKV.initialize(this);
        String key = KeyManager.getDerivedKey(this);
        ConfigStore.init(this, key, false);
        WifiStore.init(this, key, false);
        prefs = ConfigStore.getInstance();
        RoomDataMigration.runMigrationInBackground();
        initServices();

        // RECEIVER_EXPORTED and the three-argument registerReceiver exist only from API 33, so
        // older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, makeIntentFilter(), RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, makeIntentFilter());
        }

        DialogUtils.applyColor(getResources().getColor(R.color.toolbar_bg));

        // At this point userInfo has not been loaded yet, so the ad SDK gets an empty personalized
        // id here. startBackgroundServices calls this again later.
        initAdSettings();

        // Unless the platform value is 3, a debuggable build exits at once and a background
        // AntiDebugThread is started. The ptrace check below runs on every platform.
        if (PlatformUtil.localPlatform != 3) {
            if (AntiDebugThread.isAppDebuggable()) {
                System.exit(0);
            }
            new AntiDebugThread().start();
        }

        if (AntiDebugThread.isTracedByPtrace()) {
            System.exit(0);
        }
    }

    /**
     * An uncaught exception on the main thread opens CrashActivity with its stack trace, then ends
     * the process; other threads keep the handler that was there before.
     */
    private void initCrashHandler() {
        // The earlier handler is captured so that crashes on threads other than main still reach
        // it. If there was none, the trace is printed.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (thread != Looper.getMainLooper().getThread()) {
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                } else {
                    e.printStackTrace();
                }
                return;
            }
            String trace = Log.getStackTraceString(e);
            // The trace is cut to CrashActivity.MAX_STACK_TRACE_SIZE characters so the intent
            // extra stays within the size CrashActivity accepts.
            if (trace.length() > CrashActivity.MAX_STACK_TRACE_SIZE) {
                trace = trace.substring(0, CrashActivity.MAX_STACK_TRACE_SIZE);
            }
            // NEW_TASK is required because the start comes from the Application context, and
            // CLEAR_TASK drops the activities already in that task.
            startActivity(new Intent(this, CrashActivity.class)
                    .putExtra(CrashActivity.EXTRA_STACK_TRACE, trace)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            // The main thread cannot continue after an uncaught exception, so the process is ended
            // once the crash screen has been requested.
            Process.killProcess(Process.myPid());
        });
    }

    /**
     * Does nothing unless AdManager.canShowAd2 is true. Otherwise it applies the
     * "adPersonalSwitch" preference (default false) before initializing the ad SDK. The user id is
     * passed as text, or as "" when no user is cached.
     */
    public final void initAdSettings() {
        if (AdManager.canShowAd2()) {
            String personalizedAdId = Objects.toString(userInfo != null ? userInfo.getId() : null, "");
            boolean defaultAdPersonalized = getBooleanPref("adPersonalSwitch", false);
            new PersonalizedAdsSwitchImpl().setPersonalizedAds(defaultAdPersonalized);
            new AdSdkInitializer().init(instance, personalizedAdId);
        }
    }

    /**
     * CLOSE_SYSTEM_DIALOGS is added only up to API 30, because later Android versions no longer
     * deliver that broadcast to apps.
     */
    public final IntentFilter makeIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        if (Build.VERSION.SDK_INT <= 30) {
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        }
        return filter;
    }

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action == null) {
                return;
            }

            // This repeats the filter's version rule, in case the action still arrives on API 31
            // or above.
            if (Build.VERSION.SDK_INT > 30 && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                return;
            }

            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                    // Only in app mode -1: when the screen turns on while the app is not active,
                    // the top tracked activity opens TransparentActivity. Nothing happens if no
                    // activity is alive.
                    if (AppUtils.getAppMode() == -1) {
                        AppLog.logVerbose("TAG", "屏幕点亮 --- " + AppUtils.isAppActive(App.getInstance()));

                        if (!AppUtils.isAppActive(App.getInstance())) {
                            Activity activity = getTopActivity();
                            if (activity != null) {
                                activity.startActivity(new Intent(activity, TransparentActivity.class));
                            }
                        }
                    }
                    break;
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    String reason = intent.getStringExtra("reason");
                    if (!TextUtils.isEmpty(reason)) {
                        // Only the "homekey" and "recentapps" reasons update homePressTime; other
                        // reasons and a missing reason are ignored.
                        if (reason.equals("homekey") || reason.equals("recentapps")) {
                            homePressTime = System.currentTimeMillis();

                            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.ENGLISH).format(new Date());
                            AppLog.logVerbose(logTag, "通知home或者近期任务" + format);
                        }
                    }
                    break;
                case Intent.ACTION_LOCALE_CHANGED:
                    String language = prefs.getString("dingding_language", "");
                    AppLog.logVerbose(logTag, "广播语言选择" + language);
                    // An empty "dingding_language" means the user never picked a language in the
                    // app, so the app follows the new system locale. Push registrar task 3 is
                    // queued in every case.
                    if (TextUtils.isEmpty(language)) {
                        LocaleUtil.setAppLocale(LocaleUtil.getSystemLocale());
                    }
                    PushRegistrar.getInstance().enqueue(3);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns 0 when there is no login. The getLoginInfo call may load and decrypt the record from
     * prefs on first use.
     */
    public static long getCurrentUserId() {
        if (instance.getLoginInfo() == null) {
            return 0;
        }
        return instance.getLoginInfo().getId();
    }

    /**
     * Returns "" when there is no login record.
     */
    public static String getLoginToken() {
        if (instance.getLoginInfo() == null) {
            return "";
        }
        return instance.getLoginInfo().getToken();
    }

    /**
     * Stored under "<type>_version"; for example, type "lock" uses key "lock_version". getVersion
     * returns "" when that key is absent.
     */
    public void setVersion(String type, String version) {
        prefs.putString(type + "_version", version);
    }

    /**
     * The byte is widened to int and stored under "<type>_record_mode".
     */
    public void setRecordMode(String type, byte mode) {
        prefs.putInt(type + "_record_mode", mode);
    }

    /**
     * Joins NewUILanguage30 with a second string chosen by mode: 1 gives 33, 2 gives 32, and 3 or
     * any other value gives 31. The two parts have no space between them when the app language is
     * zh_CN or zh_TW or the system is Chinese, and one space otherwise. These pairings match
     * applyHintText, where 33 is "catEye", 32 is "camera" and 31 is "lock".
     */
    public String getRecordModeLabel(byte mode) {
        String language = getPrefs().getString("dingding_language", "");
        String format;
        if (!language.equals("zh_CN") && !language.equals("zh_TW") && !AppUtils.isChineseLanguage()) {
            format = "%s %s";
        } else {
            format = "%s%s";
        }
        switch (mode) {
            case 1:
                return String.format(format, AppContext.getString(R.string.NewUILanguage30), AppContext.getString(R.string.NewUILanguage33));
            case 2:
                return String.format(format, AppContext.getString(R.string.NewUILanguage30), AppContext.getString(R.string.NewUILanguage32));
            case 3:
                return String.format(format, AppContext.getString(R.string.NewUILanguage30), AppContext.getString(R.string.NewUILanguage31));
            default:
                return String.format(format, AppContext.getString(R.string.NewUILanguage30), AppContext.getString(R.string.NewUILanguage31));
        }
    }

    public String getVersion(String type) {
        return prefs.getString(type + "_version", "");
    }

    /**
     * Key is "<uid>_lock_user_id_<index>". The default is the KeyManagerViewLanguage14 string, a
     * dash and the index, so index 2 gives "<string>-2".
     */
    public String getLockUserName(String uid, int index) {
        return prefs.getString(uid + "_lock_user_id_" + index,
                AppContext.getString(R.string.KeyManagerViewLanguage14) + "-" + index);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    /**
     * A null argument is ignored and keeps the stored record. Otherwise the cache is updated at
     * once, and the encrypted JSON is written asynchronously through apply.
     */
    public void saveUserInfo(UserInfo vo) {
        if (vo == null) {
            return;
        }
        userInfo = vo;
        String content = gson.toJson(vo);
        content = AppUtils.encryptString(content);
        prefs.edit().putString(userInfoKey, content).apply();
    }

    /**
     * Same pattern as saveUserInfo, for the login record under loginTokenKey.
     */
    public void saveLoginInfo(UserLoginResponseVo vo) {
        if (vo == null) {
            return;
        }
        loginInfo = vo;
        String content = gson.toJson(vo);
        content = AppUtils.encryptString(content);
        prefs.edit().putString(loginTokenKey, content).apply();
    }

    /**
     * Loads from prefs only while the cache is null, so the stored value is read again on every
     * call until a user is saved.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = loadUserInfo();
        }
        return userInfo;
    }

    /**
     * On the first load it decrypts and parses the stored record and mirrors its id into
     * "key_user_id". An empty stored value leaves the result null.
     */
    public UserLoginResponseVo getLoginInfo() {
        if (loginInfo == null) {
            String content = prefs.getString(loginTokenKey, "");
            if (!TextUtils.isEmpty(content)) {
                content = AppUtils.decryptString(content);
                loginInfo = gson.fromJson(content, UserLoginResponseVo.class);
                prefs.edit().putLong("key_user_id", loginInfo.getId()).apply();
            }
        }
        return loginInfo;
    }

    /**
     * Returns null when the key is empty, that is, never saved or cleared by clearUserData.
     */
    public final UserInfo loadUserInfo() {
        String content = prefs.getString(userInfoKey, "");

        if (!TextUtils.isEmpty(content)) {
            content = AppUtils.decryptString(content);
            return gson.fromJson(content, UserInfo.class);
        }
        return null;
    }

    /**
     * Null until onCreate assigns ConfigStore.getInstance(); every pref helper below reads through
     * it.
     */
    public ConfigStore prefs = null;

    public static ConfigStore getPrefs() {
        return getInstance().getPrefStore();
    }

    public final ConfigStore getPrefStore() {
        return prefs;
    }

    public static void showPush(App app, PushInfo pushInfo) {
        app.wakeAndNotify(pushInfo);
    }

    /**
     * Registered with PushManager in initServices. Arrivals are sent to PushNotifier with source
     * 1, while clicks use 2.
     */
    public EventListener pushListener = new EventListener() {
        @Override
        public void onRegistered(String regId, boolean isSuccess) {
            // Registration success queues push registrar task 1, and failure queues task 4.
            if (isSuccess) {
                PushRegistrar.getInstance().enqueue(1);
            } else {
                PushRegistrar.getInstance().enqueue(4);
            }
        }

        @Override
        public void onConnectionStatusChanged(boolean status) {

        }

        @Override
        public void onReceivePush(PushInfo pushInfo) {
            savePushTimestamp(App.this, pushInfo);
            showPush(App.this, pushInfo);
        }

        @Override
        public void onNotificationArrived(PushInfo pushInfo) {
            savePushTimestamp(App.this, pushInfo);
            showPush(App.this, pushInfo);
        }

        @Override
        public void onNotificationClick(PushInfo pushInfo) {
            savePushTimestamp(App.this, pushInfo);
            // A click with no payload just opens the app: LoginActivity when there is no login
            // token, MainActivity otherwise. NEW_TASK is needed because the start comes from the
            // Application context.
            if (pushInfo == null) {
                Intent intent = new Intent();
                if (getLoginInfo() == null || TextUtils.isEmpty(getLoginInfo().getToken())) {
                    intent.setClass(instance, LoginActivity.class);
                } else {
                    intent.setClass(instance, MainActivity.class);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                instance.startActivity(intent);
            } else {
                PushNotifier.handlePush(instance, pushInfo, 2);
            }
        }
    };

    public static void savePushTimestamp(App app, PushInfo pushInfo) {
        app.recordCallTime(pushInfo);
    }

    public boolean isNetworkConnected() {
        return this.networkConnected;
    }

    public void logoutWithDefaultMessage() {
        logoutWithMessage(AppContext.getString(R.string.LoginViewLanguage9));
    }

    /**
     * Synchronized so that concurrent logouts run one after another. The push service is closed
     * even when nobody is logged in. The early return means a second call does little else,
     * because clearUserData nulls loginInfo and empties the stored token.
     */
    public synchronized void logoutWithMessage(String message) {
        SSLPushService.close(this);
        if (getLoginInfo() == null || TextUtils.isEmpty(getLoginInfo().getToken())) {
            return;
        }

        clearUserData();

        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }

        PushRegistrar.getInstance().clearState();
        MessageDateManager.release();
        MessageRepository.release();
        FriendsDB2.closeInstance();
        PasswordDB2.closeInstance();
        // Cached image rows are deleted while the database is still open, then it is closed.
        ImgCacheDB2.getImgCacheDao().deleteAll();
        ImgCacheDB2.closeInstance();

        // The badge is reset and all of this app's notifications are cancelled before the login
        // screen is shown over the tracked activities.
        PushNotifier.updateBadge(0);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }

        LoginNavigator.startLoginActivity(instance, activityStack);
        PushNotifier.requestCode = 0;
    }

    /**
     * Writes empty strings instead of removing the keys; getLoginInfo and loadUserInfo treat an
     * empty value as no record.
     */
    public void clearUserData() {
        devices.clear();
        prefs.edit()
                .putString(userInfoKey, "")
                .putString(loginTokenKey, "")
                .apply();
        userInfo = null;
        loginInfo = null;
    }

    /**
     * Synchronized and static, so any caller shares the dedup state. The same text within 2000 ms
     * is dropped: a toast at t and a repeat at t+1500 shows once, while a repeat at t+2500 shows
     * again. Different text cancels the current toast and shows right away. The Toast constructor
     * needs a thread with a Looper.
     */
    public static synchronized void showToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // 2000ms内相同内容不重复显示
        if (text.equals(lastToastText) && (System.currentTimeMillis() - lastToastTime < 2000)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        LayoutInflater li = (LayoutInflater) instance.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.toast_layout, null);

        TextView tv = v.findViewById(R.id.tv);
        tv.setText(text);

        toast = new Toast(instance.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(v);
        lastToastText = text;
        lastToastTime = System.currentTimeMillis();
        toast.show();
    }

    public void onErrorIgnored(Exception e) {
    }

    /** Adds a line to the app's log file, the one the app settings upload. */
    public void onMessageIgnored(String message) {
        // Opens the file in append mode on every call and closes it afterwards; any IOException is
        // dropped silently.
        try (java.io.FileWriter out = new java.io.FileWriter(getSelectedLanguage(), true)) {
            out.write(message + "\n");
        } catch (java.io.IOException ignored) {
        }
    }

    public void onThrowableIgnored(Throwable e) {
    }

    public void setBooleanPref(String key, boolean value) {
        prefs.putBoolean(key, value);
    }

    public void setStringPref(String key, String value) {
        prefs.putString(key, value);
    }

    public void setLongPref(String key, long value) {
        prefs.putLong(key, value);
    }

    public void setIntPref(String key, int value) {
        prefs.putInt(key, value);
    }

    /**
     * Uses the same wording rules as getRecordModeLabel and sets both hint and text. A type other
     * than "lock", "camera" or "catEye" leaves the field untouched.
     */
    public void applyHintText(String type, EditText mTvRole) {
        String format = null;
        String language = getPrefs().getString("dingding_language", "");
        if (language.equals("zh_CN")
                || language.equals("zh_TW")
                || AppUtils.isChineseLanguage()) {
            format = "%s%s";
        } else {
            format = "%s %s";
        }
        if ("lock".equals(type)) {
            mTvRole.setHint(String.format(format, AppContext.getString(R.string.NewUILanguage30), AppContext.getString(R.string.NewUILanguage31)));
            mTvRole.setText(String.format(format, AppContext.getString(R.string.NewUILanguage30), AppContext.getString(R.string.NewUILanguage31)));
        } else if ("camera".equals(type)) {
            mTvRole.setHint(String.format(format, AppContext.getString(R.string.NewUILanguage30), AppContext.getString(R.string.NewUILanguage32)));
            mTvRole.setText(String.format(format, AppContext.getString(R.string.NewUILanguage30), AppContext.getString(R.string.NewUILanguage32)));
        } else if ("catEye".equals(type)) {
            mTvRole.setHint(String.format(format, AppContext.getString(R.string.NewUILanguage30), AppContext.getString(R.string.NewUILanguage33)));
            mTvRole.setText(String.format(format, AppContext.getString(R.string.NewUILanguage30), AppContext.getString(R.string.NewUILanguage33)));
        }
    }

    public String getStringPref(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * Returns null when no tracked activity is alive.
     */
    public Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }

        return activityStack.peek();
    }

    public boolean getBooleanPref(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getIntPref(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLongPref(String key, long def) {
        return prefs.getLong(key, def);
    }

    /**
     * The default, 30 * 24 * 3600 = 2,592,000, is the number of seconds in 30 days.
     */
    public long getPictureInterval() {
        return prefs.getLong("picture_interval_time", 30 * 24 * 3600);
    }

    /**
     * Returns the live stack itself, so changes made by callers affect the tracking.
     */
    public Stack<Activity> getActivities() {
        return activityStack;
    }

    /**
     * The activity is started only if one resolves the market URI, so a device without a store
     * does nothing instead of throwing.
     */
    public static void openAppMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=" + getInstance().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Requires an exact class match, so subclasses do not count, unlike the instanceof checks in
     * hasMainActivity and getMainActivity.
     */
    public boolean isActivityOpen(Class<? extends Activity> cls) {
        for (Activity next : activityStack) {
            if (next.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMainActivity() {
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDeviceSearchActivity() {
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) instanceof DeviceAutoSearchActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans from the bottom of the stack, so it returns the oldest live MainActivity, or null if
     * there is none.
     */
    public MainActivity getMainActivity() {
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) instanceof MainActivity) {
                return (MainActivity) activityStack.get(i);
            }
        }
        return null;
    }

    /**
     * Only "call" pushes are recorded. The key is "push_time_" followed by the uid and the server
     * id with no separator, and the value is the push's own timestamp.
     */
    public final void recordCallTime(PushInfo pushInfo) {
        if (pushInfo == null) {
            return;
        }

        if (pushInfo.getAction().equals("call")) {
            App.getPrefs()
                    .edit()
                    .putLong("push_time_" + pushInfo.getUid() + ServerConfig.getServerId(), pushInfo.getTimeStamp())
                    .apply();
        }
    }

    @SuppressLint("CheckResult")
    public final void wakeAndNotify(PushInfo pushInfo) {
        if (pushInfo == null) {
            return;
        }

        String action = pushInfo.getAction();
        if (AppUtils.getAppMode() == -1) {
            if (action.equals("call")) {
                PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "dingding:bright");
                wl.acquire();
                wl.release();

                Observable.timer(1500, TimeUnit.MILLISECONDS).subscribe(l -> PushNotifier.handlePush(instance, pushInfo, 1));
            } else {
                PushNotifier.handlePush(instance, pushInfo, 1);
            }
        } else {
            PushNotifier.handlePush(instance, pushInfo, 1);
        }
    }

    /**
     * Returns the first device whose uid equals the argument, or null.
     */
    public static BaseDevice findDevice(String uid) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getUid().equals(uid)) {
                return devices.get(i);
            }
        }
        return null;
    }

    public static boolean hasDevice(String uid) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getUid().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Falls back to the uid itself when no device matches.
     */
    public static String getDeviceName(String uid) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getUid().equals(uid)) {
                return devices.get(i).getName();
            }
        }
        return uid;
    }

    // 将非可打印 ASCII 字符替换为下划线
    public static String sanitizeAscii(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.replaceAll("[^\\x20-\\x7E]", "_");
    }

    /**
     * A report equal to the current flag is ignored. A loss is also ignored while SSLPushService
     * says it is connected: with the flag true, a false report and push connected, the flag stays
     * true and nothing is broadcast. Regaining the network stops NetCheckService, and every
     * accepted change is broadcast.
     */
    public void onNetworkStateChanged(boolean status) {
        if (status == networkConnected) {

            return;
        }

        if (SSLPushService.isConnected && !status) {
            return;
        }

        networkConnected = status;

        if (networkConnected) {
            Intent intent = new Intent(this.getBaseContext(), NetCheckService.class);//服务对象
            stopService(intent);
        }

        Intent changeIntent = new Intent("com.renvovio.wxdoorbell.api.ACTION_NET_STATE_CHANGE");
        sendBroadcast(changeIntent);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes from them can load.
        MultiDex.install(this);
    }

    /**
     * Runs in onCreate after prefs is set. The platform is loaded, the push listener set and the
     * locale applied before AppContext gets the application. The RxJava handler, notification
     * channels and activity tracking are in place before any activity is created.
     */
    public final void initServices() {
        PlatformUtil.loadPlatform(instance, AppUtils.getAppMode() == 1);
        PushManager.setOnEventListener(pushListener);
        JNIInterface.initMoreDecode(1);
        String language = prefs.getString("dingding_language", "");
        AppLog.logVerbose(logTag, "语言选择" + language);
        LocaleUtil.setLocaleFromTag(language);
        AppContext.setApplication(instance);

        CacheKeys.appendSuffix(AppUtils.getSuffixCode(this), false);
        ServerConfig.resetServer();
        gson = new Gson();
        // 全局处理 RxJava 未捕获的异常
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                Log.d(logTag, String.valueOf(throwable.getMessage()));
            }
        });

        // Stays -1 until the country lookup in startBackgroundServices sets it.
        ServerConfig.serverIndex = -1;
        createNotificationChannel();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                activityStack.push(activity);
                AppLog.logVerbose(logTag, "名称添加：" + activity.getClass().getSimpleName() + "   " + activityStack.size());
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }


            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activityStack.remove(activity);
                AppLog.logVerbose(logTag, "名称移除----：" + activity.getClass().getSimpleName() + "   " + activityStack.size());

            }
        });
        // 启动网络状态监听
        NetworkMonitor networkMonitor = new NetworkMonitor();
        networkMonitor.setChangeListener(status -> onNetworkStateChanged(status));
        // A request with default settings, so the monitor receives callbacks for ordinary
        // networks.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .build();
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            mConnectivityManager.registerNetworkCallback(networkRequest, networkMonitor);
        }
        // 已同意服务协议和隐私政策时才启动后台服务
        if (getPrefs().getBoolean("has_read_service_and_policy", false)) {
            startBackgroundServices();
        }
    }

    public final void createNotificationChannel() {
        NotificationManager manager = (NotificationManager)
                getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26.
            NotificationHelper.createNotificationChannels(manager);
        }
    }

    public void startBackgroundServices() {
        if (initStarted) {
            return;
        }
        initStarted = true;
        new Thread(new Runnable() {
            @Override
            public void run() {

                // A non-empty country equal to regionUsa, ignoring case, sets index 1, regionEur
                // sets 2, and anything else sets 0. An empty result leaves the -1 set in
                // initServices.
                ApiClient.getInstance().getCountry(new ApiClient.ValueCallback2<String>() {
                    @Override
                    public void onResult(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            ServerConfig.serverIndex = ServerConfig.regionUsa.equalsIgnoreCase(s) ? 1 :
                                    ServerConfig.regionEur.equalsIgnoreCase(s) ? 2 : 0;
                        }
                    }
                });
                ApiClient.getInstance().syncUnlockType();
            }
        }).start();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        InitializeParam initializeParam = new InitializeParam.InitializeParamBuilder()
                .setScenes(soterScene)
                .setSoterLogger(null)
                .build();
        // Soter is skipped on Honor devices, so both result fields keep "?" there.
        if (!LibPushUtils.getBrand().equalsIgnoreCase("Honor")) {
            SoterWrapperApi.init(App.this, new SoterProcessCallback<SoterProcessNoExtResult>() {
                        @Override
                        public void onResult(@NonNull final SoterProcessNoExtResult result) {
                            soterInitResult = String.valueOf(result.errCode);

                            // 初始化成功后尝试生成密钥
                            if (result.errCode == 0) {
                                SoterWrapperApi.prepareAuthKey(new SoterProcessCallback<SoterProcessKeyPreparationResult>() {
                                            @Override
                                            public void onResult(@NonNull final SoterProcessKeyPreparationResult result) {
                                                soterKeyResult = String.valueOf(result.errCode);
                                            }
                                        },
                                        false,
                                        true,
                                        soterScene,
                                        null,
                                        null);
                            }
                        }
                    },
                    initializeParam);
        }
        // Runs again now that the user may be logged in, so the ad SDK can get a real id this
        // time.
        initAdSettings();
    }

    /** The app's log file. */
    public String getSelectedLanguage() {
        return new java.io.File(getFilesDir(), "app_log.txt").getPath();
    }
}

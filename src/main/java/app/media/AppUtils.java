package app.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import resources.PlatformUtil;

/**
 * App-wide helpers: screen and unit conversions, the app's build settings (read from the
 * manifest's meta-data), language, validation of user input, sharing and saving files.
 */
public class AppUtils {

    /** Build setting from the manifest's application meta-data, or def when absent. */
    private static int meta(String key, int def) {
        try {
            App app = App.getInstance();
            Bundle md = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return md != null ? md.getInt(key, def) : def;
        } catch (Exception e) {
            return def;
        }
    }

    /** -1 panel mode (brings the app forward on screen-on), 0 release, 1 debug. */
    public static int getAppMode() {
        return meta("APP_MODE", 0);
    }

    /** 0 landscape, 1 portrait, other values keep the system default. */
    public static int getScreenOrientation() {
        return meta("SCREEN_ORIENTATION", 1);
    }

    /** 1 list layout, otherwise grid / alternate call layout. */
    public static int getLayoutType() {
        return meta("LAYOUT_TYPE", 1);
    }

    public static int getDisplayType() {
        return meta("DISPLAY_TYPE", 0);
    }

    /** 1 chooses the live screen by the picture's orientation. */
    public static int getLiveViewMode() {
        return meta("LIVE_VIEW_MODE", 1);
    }

    public static boolean isDualLineEnabled() {
        return meta("DUAL_LINE", 0) == 1;
    }

    public static int getPlatformType() {
        return PlatformUtil.localPlatform;
    }

    /** Cache keys carry the server id, so device caches of two servers never mix. */
    public static int getSuffixCode(Context context) {
        return ServerConfig.getServerId();
    }

    public static int getInt(Context context, int id) {
        return context.getResources().getInteger(id);
    }

    // ---------- language ----------

    /** The chosen language such as "zh_CN", else the system locale's. */
    public static String getLanguage() {
        String lang = App.getPrefs().getString("dingding_language", "");
        if (!TextUtils.isEmpty(lang)) {
            return lang;
        }
        Locale l = Locale.getDefault();
        return l.getLanguage() + "_" + l.getCountry();
    }

    public static boolean isChineseLanguage() {
        return getLanguage().startsWith("zh");
    }

    public static boolean isPhoneRegisterPreferred() {
        return isChineseLanguage();
    }

    /** The voice prompt switch of the audio settings screen. */
    public static boolean isSoundEnabled() {
        return App.getInstance().getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE)
                .getBoolean("voice_setting_check", false);
    }

    // ---------- screen ----------

    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getMaxScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    public static boolean isTablet() {
        return App.getInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Display rotation in degrees. */
    public static int getScreenRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public static float getMaxBrightness() {
        return 255f;
    }

    public static float getSystemBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /** Status bar in the app's light style, drawn by the window. */
    public static void initActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(android.graphics.Color.WHITE);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void hideNavigationBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void vibrate(Context context, long millis) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public static MediaPlayer createMediaPlayer(Context context, int resId) {
        return MediaPlayer.create(context, resId);
    }

    /** Id of the first camera, -1 when the device has none. */
    public static int getCameraId() {
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    // ---------- app state ----------

    public static boolean isAppInBackground(Context context) {
        return !ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public static boolean isAppActive(Context context) {
        return !isAppInBackground(context);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getOsName() {
        return "android";
    }

    public static String getPhoneModel(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openStorageSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openAppSettings(context);
        }
    }

    // ---------- text ----------

    public static boolean isValidEmail(String s) {
        return !TextUtils.isEmpty(s) && s.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    }

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhone(String s) {
        return !TextUtils.isEmpty(s) && s.matches("1\\d{10}");
    }

    /** Drops characters names may not hold: everything but letters, digits, spaces and _-.@ */
    public static String filterIllegalChars(String s) {
        return s == null ? "" : s.replaceAll("[^\\p{L}\\p{N} _\\-.@]", "");
    }

    public static String trimToEmpty(String s) {
        return s == null ? "" : s.trim();
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /** Value of one query parameter of a URL, "" when absent. */
    public static String getQueryParam(String url, String name) {
        try {
            String v = Uri.parse(url).getQueryParameter(name);
            return v == null ? "" : v;
        } catch (Exception e) {
            return "";
        }
    }

    /** A server-relative path made absolute on the current server. */
    public static String getFullUrl(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return ServerConfig.getServerBaseUrl(true) + (path.startsWith("/") ? "" : "/") + path;
    }

    /** URL-encodes text (UTF-8) for a query string or for the stored page config. */
    public static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Reverses {@link #encode}. */
    public static String decode(String s) {
        try {
            return TextUtils.isEmpty(s) ? "" : URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Message info as sent by the server. Its encoding is not known here, so the text is handed
     * on as it is; the callers parse it as JSON and fall back to nothing when that fails.
     */
    public static String decodeInfo(String info) {
        return info == null ? "" : info;
    }

    /** AES of the app's stored login and user JSON, keyed by KeyManager's derived key. */
    public static String encryptString(String plain) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher c = cipher(Cipher.ENCRYPT_MODE, iv);
            byte[] enc = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptString(String stored) {
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            byte[] iv = new byte[16];
            System.arraycopy(in, 0, iv, 0, 16);
            Cipher c = cipher(Cipher.DECRYPT_MODE, iv);
            return new String(c.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, byte[] iv) throws Exception {
        byte[] key = KeyManager.getDerivedKey(App.getInstance()).getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(iv));
        return c;
    }

    // ---------- bitmaps, files, sharing ----------

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bm = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bm;
    }

    /** Turns a picture by the camera's mounting angle in degrees. */
    public static Bitmap fixOrientation(Bitmap bitmap, int orientation) {
        if (bitmap == null || orientation % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public static String saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, os);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        return saveBitmap(bitmap, new File(dir, name).getAbsolutePath());
    }

    public static void saveBytesToFile(Context context, byte[] data, File file, String doneMessage) {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(data);
            App.showToast(doneMessage);
        } catch (Exception e) {
            e.printStackTrace();
            App.showToast(e.toString());
        }
    }

    public static void saveTextFile(Context context, String text, File file, String doneMessage) {
        saveBytesToFile(context, text.getBytes(StandardCharsets.UTF_8), file, doneMessage);
    }

    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File f : children) {
                deleteDir(f);
            }
        }
        return dir.delete();
    }

    private static Uri fileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".selector.provider", file);
    }

    public static void shareText(Context context, String title, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareFile(Context context, String title, String subject, String text, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(path.endsWith(".mp4") ? "video/*" : "*/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(context, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareDrawable(Context context, Drawable drawable) {
        Bitmap bm = drawableToBitmap(drawable);
        if (bm == null) {
            return;
        }
        String path = saveBitmap(bm, new File(context.getCacheDir(), "share/share.png").getAbsolutePath());
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(context, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, ""));
    }
}

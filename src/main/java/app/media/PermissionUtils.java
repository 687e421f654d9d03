/*
 * Gathers permission checks and requests for location, Bluetooth and storage, checks on the
 * location service, and the privacy-and-service prompts with their clickable links.
 * getPermissionStatus runs the location request, the location-service check and, on Android 12 and
 * up, the Bluetooth request, in that order, and stops at the first that fails. Link text comes
 * either from HTML anchors, whose href 1 or 2 picks the registration or the privacy page, or from
 * phrases wrapped in ￥ marks, where the first and second phrases map to those same pages. Each
 * link opens WebActivity with a page URL from ServerConfig and a title string resource id.
 */
package app.media;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.click.SafeClickableSpan;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.view.FeedBackActivity;
import com.renvovio.wxdoorbell.view.WebActivity;
import com.xiaomi.market.sdk.b_2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import resources.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 权限申请相关Util
 */

public class PermissionUtils {

    /**
     * Tag used for the error log when the location settings screen cannot be opened.
     */
    public static String logTag = "PermissionUtils>>";

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Returns 0 when everything is ready. Otherwise it returns 1 for missing location permission,
     * 2 for a location service that is off or too coarse, and 3 for missing Bluetooth permission.
     * A step that fails after sending a permission request returns at once. The user's answer
     * arrives later through the activity's permission result callback, so callers must check again
     * then.
     */
    public static int getPermissionStatus(Activity activity) {
        //1、请求地址权限
        if (!requestLocationPermissions(activity)) {
            return 1;
        }

        //2、打开地址服务
        if (!isLocationServiceEnabled(activity, true)) {
            return 2;
        }

        //3、请求蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!requestBluetoothPermissions(activity)) {
                return 3;
            }
        }

        return 0;
    }

    /**
     * 请求蓝牙权限
     */
    public static boolean requestBluetoothPermissions(Activity activity) {
        // Each missing permission is added to the list so that one system request asks for all of
        // them together. Permissions already granted are left out.
        boolean permissionGranted = true;
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
            permissionGranted = false;
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionGranted = false;
        }

        if (!permissionGranted) {
            // Both request helpers use request code 0, so a result handler can tell them apart
            // only by the permissions in the result.
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 0);
        }
        // False means a request was just sent, not that it was refused.
        return permissionGranted;
    }

    /**
     * 判断是否具有权限，如果不具备，进行请求
     */
    public static boolean requestLocationPermissions(Activity activity) {
        boolean permissionGranted = true;
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionGranted = false;
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionGranted = false;
        }
        if (!permissionGranted) {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 0);
        }
        return permissionGranted;
    }

    /**
     * Checks only fine location and never requests it, then defers to isLocationServiceEnabled
     * with the same strictness flag.
     */
    public static boolean isLocationReady(Context context, boolean isLectUpdate) {
        //判断定位权限是否赋予
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;//不具备动态权限的情况直接返回
        }
        return isLocationServiceEnabled(context, isLectUpdate);
    }

    public static List<String> extractQuotedTexts(String input) {
        // Matches non-greedily between pairs of ￥ marks: "Read ￥Terms￥ and ￥Privacy￥" gives
        // [Terms, Privacy]. A lone trailing mark is ignored.
        Pattern pattern = Pattern.compile("￥(.*?)￥");
        Matcher matcher = pattern.matcher(input);

        List<String> quotedTexts = new ArrayList<>();
        while (matcher.find()) {
            quotedTexts.add(matcher.group(1));
        }
        return quotedTexts;
    }


    /**
     * Parses the content as HTML and swaps each anchor for a styled clickable span through
     * replaceUrlSpan, keeping the anchor's range and flags.
     */
    public static CharSequence buildLinkedText(String content, Context context) {
        CharSequence text = Html.fromHtml(content);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        // All anchor spans are collected before the loop, so removing and adding spans inside it
        // does not disturb the iteration.
        URLSpan[] spans = spannableStringBuilder.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            replaceUrlSpan(spannableStringBuilder, span, context);
        }

        return spannableStringBuilder;
    }


    /**
     * Needs at least two ￥-marked phrases. With fewer, the text comes back with the marks removed
     * and no links.
     */
    public static SpannableStringBuilder buildClickableText(String content, Context context) {
        List<String> linkTexts = extractQuotedTexts(content);

        // The marks are removed before searching, so the span offsets match the displayed text.
        content = content.replaceAll("￥", "");


        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        if (linkTexts.size() >= 2) {
            // 设置可点击区域和点击事件
            int startIndex = 0;

            // Every occurrence of the first phrase in the stripped text is linked, including ones
            // that were never between marks. With "Read Terms and Privacy", the first phrase spans
            // 5 to 10 and the second spans 15 to 22.
            while ((startIndex = content.indexOf(linkTexts.get(0), startIndex)) > -1) {
                final int start = startIndex;
                final int end = start + linkTexts.get(0).length();

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(context, WebActivity.class);
                        // The title extra carries a string resource id, not the text itself.
                        intent.putExtra("webUrl", ServerConfig.getRegistUrl());
                        intent.putExtra("title", R.string.LoginViewLanguage15_2);
                        intent.putExtra("type", FeedBackActivity.TYPE_FEEDBACK_OTHER);
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.text_highlight_blue)); // 设置链接文本的颜色
                        ds.setUnderlineText(true); // 设置链接文本添加下划线
                    }
                };

                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Searching again from end moves past this match, so each occurrence is linked
                // once.
                startIndex = end;
            }

            // 设置可点击区域和点击事件
            startIndex = 0;
            // The second phrase links to the privacy page in the same way.
            while ((startIndex = content.indexOf(linkTexts.get(1), startIndex)) > -1) {
                final int start = startIndex;
                final int end = start + linkTexts.get(1).length();

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("webUrl", ServerConfig.getPrivacyUrl());
                        intent.putExtra("title", R.string.LoginViewLanguage15_1);
                        intent.putExtra("type", FeedBackActivity.TYPE_FEEDBACK_OTHER);
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.text_highlight_blue)); // 设置链接文本的颜色
                        ds.setUnderlineText(true); // 设置链接文本添加下划线
                    }
                };

                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                startIndex = end;
            }
        }

        return spannableString;
    }

    /**
     * On Android 10 and up without legacy external storage, the app is treated as having storage
     * access with no runtime check. Otherwise WRITE_EXTERNAL_STORAGE must be granted.
     */
    public static boolean hasStoragePermission(Context context) {
        // Android 10（API 29）及以上且非传统存储模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            return true;
        }

        // 低版本或传统存储模式
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationServiceEnabled(Context context, boolean isLectUpdate) {

        int locationMode = 0;

        try {
            // If the LOCATION_MODE setting cannot be read, the service counts as off.
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isLocationEnabled = false;
        // LocationManager.isLocationEnabled exists from Android 9. Before that, or when the
        // service is unavailable, this part of the check is treated as passed.
        if (locationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isLocationEnabled = locationManager.isLocationEnabled();
        } else {
            isLocationEnabled = true;
        }

        if (isLectUpdate) {
            // Strict mode needs battery-saving or high-accuracy mode, which rank above
            // sensors-only. Otherwise any mode but off is enough.
            return locationMode > Settings.Secure.LOCATION_MODE_SENSORS_ONLY && isLocationEnabled;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF && isLocationEnabled;
    }

    /**
     * When b_2.u() is true, the first call records a flag and goes on to request, and every later
     * call opens the app settings page instead. On Android 13 and up, nothing further is requested
     * here. Below that, the permission is requested while PermissionPrefs says a rationale may
     * still apply; otherwise the user is sent to app settings to grant it by hand.
     */
    public static void requestStoragePermission(Activity activity, int requestCode) {
        if (b_2.u() && App.getInstance().getBooleanPref("dingding_xm_request_storage", false)) {
            AppUtils.openAppSettings(activity);
        } else {
            if (b_2.u()) {
                App.getInstance().setBooleanPref("dingding_xm_request_storage", true);
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (PermissionPrefs.getInstance(activity).needsPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity)) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                } else {
                    AppUtils.openAppSettings(activity);
                }
            }
        }
    }

    /**
     * Replaces one URLSpan with a SafeClickableSpan over the same range and with the same flags.
     * An href of 1 opens the registration page and 2 opens the privacy page. Any other href is
     * drawn as a link but does nothing on tap.
     */
    public static void replaceUrlSpan(SpannableStringBuilder builder, final URLSpan span, final Context context) {
        final int start = builder.getSpanStart(span);
        final int end = builder.getSpanEnd(span);
        final int flags = builder.getSpanFlags(span);

        SafeClickableSpan clickableSpan = new SafeClickableSpan() {
            @Override
            public void onSpanClick(View view) {

                AppLog.logVerbose("数据", "点击的连接:" + span.getURL());

                if (span.getURL().equals("1")) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("webUrl", ServerConfig.getRegistUrl());
                    intent.putExtra("title", R.string.LoginViewLanguage15_2);
                    intent.putExtra("type", FeedBackActivity.TYPE_FEEDBACK_OTHER);
                    context.startActivity(intent);
                } else if (span.getURL().equals("2")) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("webUrl", ServerConfig.getPrivacyUrl());
                    intent.putExtra("title", R.string.LoginViewLanguage15_1);
                    intent.putExtra("type", FeedBackActivity.TYPE_FEEDBACK_OTHER);
                    context.startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AppContext.getColor2(R.color.text_highlight_blue)); // 设置链接文本的颜色
                ds.setUnderlineText(true); // 设置链接文本添加下划线
            }
        };

        // Removing the anchor first leaves only the new span over that range, so a tap cannot
        // reach the URLSpan's own handler.
        builder.removeSpan(span);
        builder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * Shows a confirm popup that back presses and outside taps cannot close. The runnable runs
     * only on confirm and may be null.
     */
    public static void showScanPrompt(Context context, Runnable runnable) {
        XPopup.Builder popupBuilder1 = new XPopup.Builder(context);
        popupBuilder1.dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm(AppContext.getString(R.string.tv_scan_prompt), String.format(AppContext.getString(R.string.AndroidLanguage6), AppContext.getString(R.string.dingding_app_name)), null,
                AppContext.getString(R.string.ConfigViewLanguage1), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }, null, true, R.layout.custom_xpopup_center_confirm).show();
    }


    /**
     * Shows a popup that back presses and outside taps cannot close. Confirming it opens the
     * system location settings.
     */
    public static void showLocationSettingsPrompt(AppCompatActivity activity) {
        XPopup.Builder popupBuilder1 = new XPopup.Builder(activity);
        popupBuilder1.dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm(
                AppContext.getString(R.string.tv_tip_unopened_location),
                String.format(AppContext.getString(R.string.tv_tip_open_location_service), AppContext.getString(R.string.SetgingViewLanguage1)),

                AppContext.getString(R.string.ConfigViewLanguage12),
                AppContext.getString(R.string.SetgingViewLanguage1),
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 打开系统位置设置页面
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            // If no activity handles the location settings screen, the general
                            // settings screen is opened instead.
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            AppLog.logError(getLogTag(), "gotoLocationSettings: ");
                            intent.setAction(Settings.ACTION_SETTINGS);
                            activity.startActivity(intent);
                        }
                    }
                },
                null,
                false,
                R.layout.custom_xpopup_center_confirm
        ).show();
    }

    /**
     * Shows the welcome privacy dialog with ￥-linked service and privacy phrases. Both buttons
     * dismiss the dialog before calling the listener, which may be null.
     */
    public static void showPrivacyDialog(Context context, PrivacyDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialogStyle).create();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_service_and_policy, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        TextView tvLink = dialogView.findViewById(R.id.tv_link);

        TextView tvCancel = dialogView.findViewById(R.id.tv_notUse);
        TextView tvUse = dialogView.findViewById(R.id.tv_allow);

        tvTitle.setText(String.format(AppContext.getString(R.string.tv_welcome), AppContext.getString(R.string.dingding_app_name)));

        // The app name fills two placeholders in the policy text.
        String contentText = String.format(AppContext.getString(R.string.tv_policy_service), AppContext.getString(R.string.dingding_app_name), AppContext.getString(R.string.dingding_app_name));

        String LinkStr = String.format(AppContext.getString(R.string.tv_policy_service2), AppContext.getString(R.string.FriendManagerViewLanguage16));

        tv_content.setText(contentText);

        tvLink.setText(buildClickableText(LinkStr, context));
        // A transparent highlight keeps tapped link text from being tinted.
        tvLink.setHighlightColor(Color.parseColor("#00FFFFFF"));
        // LinkMovementMethod routes taps to the clickable spans; without it the links would not
        // respond.
        tvLink.setMovementMethod(LinkMovementMethod.getInstance());
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });

        tvUse.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });

        dialog.show();
        // The dialog is not cancelable, so back presses do not close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
    }

    /**
     * Receives the user's choice from showPrivacyDialog after the dialog has already been
     * dismissed.
     */
    public interface PrivacyDialogListener {
        void onConfirm();

        void onCancel();
    }

}

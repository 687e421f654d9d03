/*
 * Shows a list of the app's notification and permission states and sends each tap to the matching
 * system settings screen. onCreate sets up the title bar and adapter. onResume rebuilds the list
 * through getPermissionList each time, so returning from settings refreshes the statuses. Each
 * item's status is 1 when granted or enabled, 0 when not, and -1 for the auto-start entry.
 * onItemClick opens system settings for that entry; for the others it asks in a confirm dialog and
 * then opens the notification or app settings page.
 */
package com.renvovio.wxdoorbell.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.adapter.PermissionAdapter;
import com.renvovio.wxdoorbell.databinding.ActivityPhonePermissionsBinding;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.permission.PermissionItem;

import app.media.PermissionUtils;
import app.media.AppUtils;
import app.media.AppLog;

import resources.AppContext;

public class PhonePermissionsActivity extends BaseActivity implements PermissionAdapter.PermissionItemListener {
    private static final String TAG = PhonePermissionsActivity.class.getSimpleName() + ">>>";
    private ActivityPhonePermissionsBinding binding;
    private PermissionAdapter adapter;
    /**
     * Rebuilt in place by onResume and indexed by adapter position in onItemClick, so positions
     * must match the order getPermissionList adds items.
     */
    List<PermissionItem> list = new ArrayList<>();
    /**
     * Type tags that onItemClick compares to choose where a tap leads.
     */
    public static final String PERMISSION_TYPE_NOTIFICATION = "notification";
    public static final String PERMISSION_TYPE_AUTO = "auto";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhonePermissionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.titleText.setText(AppContext.getString(R.string.NewUILanguage192));
        binding.titleBar.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter = new PermissionAdapter();
        adapter.setListener(this::onItemClick);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view binding so the destroyed activity's views are not kept alive through it.
        binding = null;
    }

    @Override
    public void onItemClick(int position) {
        // The auto-start entry skips the dialog and opens the device settings directly.
        if (list.get(position).type.equals(PERMISSION_TYPE_AUTO)) {
            openSystemSettings(this);
            return;
        }
        String message = "";
        // Status 0 picks one message; any other status, such as 1, picks the other.
        if (list.get(position).status == 0) {
            message = AppContext.getString(R.string.NewUILanguage210);
        } else {
            message = AppContext.getString(R.string.NewUILanguage209);
        }
        // Confirm dialog whose button labels are coloured and bolded with HTML font tags;
        // Locale.ENGLISH keeps the format call independent of the device locale.
        new XPopup.Builder(this)
                .asConfirm(null,
                        message,
                        Html.fromHtml(String.format(Locale.ENGLISH, "<font color=\"%s\"><b>%s</b></font>", "#6D7690", AppContext.getString(R.string.ConfigViewLanguage12))),
                        Html.fromHtml(String.format(Locale.ENGLISH, "<font color=\"%s\"><b>%s</b></font>", "#04BA99", AppContext.getString(R.string.ConfigViewLanguage1))),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Reads the item again by position when confirmed, so it relies on
                                // the list not being rebuilt while the dialog is open.
                                if (list.get(position).type.equals(PERMISSION_TYPE_NOTIFICATION)) {
                                    openNotificationSetting();
                                } else {
                                    AppUtils.openAppSettings(PhonePermissionsActivity.this);
                                }
                            }
                        },
                        null,
                        false,
                        R.layout.dialog_confirm
                ).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps repeated resumes from adding duplicate rows.
        list.clear();
        getPermissionList();
        adapter.setItems(list);
    }

    /**
     * Adds items in a fixed order: notifications, one row per notification channel, auto-start,
     * overlay, location, camera, microphone, storage and phone state. Only the first two groups
     * depend on notification state.
     */
    private void getPermissionList() {
        // True when notifications are NOT allowed (permission from API 33, app setting before).
        boolean notification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                : !NotificationManagerCompat.from(this).areNotificationsEnabled();
        AppLog.logVerbose(TAG, "notifications" + notification);
        if (notification) {
            list.add(new PermissionItem(AppContext.getString(R.string.NewUILanguage194), AppContext.getString(R.string.NewUILanguage195), 0, PERMISSION_TYPE_NOTIFICATION));
        } else {
            list.add(new PermissionItem(AppContext.getString(R.string.NewUILanguage194), AppContext.getString(R.string.NewUILanguage195), 1, PERMISSION_TYPE_NOTIFICATION));

        }
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                for (NotificationChannel channel : channels) {
                    int importance = channel.getImportance();
                    boolean isEnabled = importance != NotificationManager.IMPORTANCE_NONE;
                    CharSequence channelName = channel.getName();
                    AppLog.logVerbose(TAG, "Channel ID: " + channel.getId() + "Enabled" + isEnabled);
                    // When notifications are off for the app, every channel is listed as 0
                    // whatever its importance; a channel at IMPORTANCE_DEFAULT then still shows 0.
                    if (notification) {
                        list.add(new PermissionItem(channelName.toString(), "", 0));
                    } else {
                        list.add(new PermissionItem(channelName.toString(), "", isEnabled ? 1 : 0));
                    }
                }
            } catch (Exception e) {
                // A failure here is only logged, and the remaining rows are still added after it.
                AppLog.logDebug(TAG, e.toString());
            }
        } else {
            AppLog.logVerbose(TAG, "Notification channels are not supported on this device.");
        }

        // Status -1 marks the auto-start row, which has no checkable state.
        list.add(new PermissionItem(AppContext.getString(R.string.NewUILanguage211), AppContext.getString(R.string.NewUILanguage212), -1, PERMISSION_TYPE_AUTO));
        // Overlay permission is read through Settings.canDrawOverlays and not through
        // checkSelfPermission.
        if (!Settings.canDrawOverlays(this)) {
            list.add(new PermissionItem(AppContext.getString(R.string.NewLanguage198), AppContext.getString(R.string.NewLanguage199), 0));//悬浮窗
        } else {
            list.add(new PermissionItem(AppContext.getString(R.string.NewLanguage198), AppContext.getString(R.string.NewLanguage199), 1));//悬浮窗
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            list.add(new PermissionItem(AppContext.getString(R.string.NewUILanguage197), AppContext.getString(R.string.NewUILanguage198), 0));
        } else {
            list.add(new PermissionItem(AppContext.getString(R.string.NewUILanguage197), AppContext.getString(R.string.NewUILanguage198), 1));
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            list.add(new PermissionItem(AppContext.getString(R.string.NewUILanguage199), AppContext.getString(R.string.NewUILanguage200), 0));
        } else {
            list.add(new PermissionItem(AppContext.getString(R.string.NewUILanguage199), AppContext.getString(R.string.NewUILanguage200), 1));
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            list.add(new PermissionItem(AppContext.getString(R.string.NewUILanguage201), AppContext.getString(R.string.NewUILanguage202), 0));
        } else {
            list.add(new PermissionItem(AppContext.getString(R.string.NewUILanguage201), AppContext.getString(R.string.NewUILanguage202), 1));
        }
        // Storage uses a helper instead of a single permission check, and its branch order is the
        // reverse of the others: true means 1.
        if (PermissionUtils.hasStoragePermission(this)) {
            list.add(new PermissionItem(AppContext.getString(R.string.NewLanguage196), AppContext.getString(R.string.NewLanguage197), 1));
        } else {
            list.add(new PermissionItem(AppContext.getString(R.string.NewLanguage196), AppContext.getString(R.string.NewLanguage197), 0));
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            list.add(new PermissionItem(AppContext.getString(R.string.NewLanguage200), AppContext.getString(R.string.NewLanguage201), 0));//设备信息权限
        } else {
            list.add(new PermissionItem(AppContext.getString(R.string.NewLanguage200), AppContext.getString(R.string.NewLanguage201), 1));//设备信息权限
        }
    }

    //打开应用通知设置
    public void openNotificationSetting() {
        // Tries the app's notification settings page first and falls back to the app details page
        // if that launch throws.
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the settings screen start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // From API 26 the package goes in Settings.EXTRA_APP_PACKAGE; on older levels it is
            // put under the "app_package" and "app_uid" keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
            } else {
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            }
            // Throws when no activity handles the action, which sends control to the catch below.
            startActivity(intent);
        } catch (Exception e) {
            //失败时打开应用详情设置
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package:" URI pointing at this app selects its details page.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                // If this launch also fails, the error is swallowed and nothing opens.
                startActivity(intent);
            } catch (Exception ex) {

            }
        }
    }

    public void openSystemSettings(Context context) {
        // Opens the top-level device settings screen; onItemClick passes this activity as the
        // context, so no NEW_TASK flag is set.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }
}

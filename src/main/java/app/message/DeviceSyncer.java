/*
 * Refreshes the signed-in user's device list, then chains follow-up syncs. A successful fetch
 * replaces App.devices and runs temporary-password, remark, staleness and distribution checks; a
 * failed fetch skips them. Both paths reach fetchDeviceStatus, which shows a system notice and may
 * sync friends. The syncing flag lets only one status request run at a time.
 */
package app.message;

import android.text.TextUtils;

import com.arialyy.aria.util.CommonUtil;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.DistributionVo;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.sqlcipher.friends.FriendsDB2;
import com.renvovio.wxdoorbell.view.FriendsActivity;

import java.util.List;

import app.data.DeviceListData;
import contract.NotifyModel;
import contract.NotifyPresenterContract;

public class DeviceSyncer implements NotifyModel {
    /**
     * Time in milliseconds of the last stale refresh; starting at zero makes the first check pass.
     */
    public long lastRefreshTime = 0;
    /**
     * Set while a status request is outstanding and cleared only in that request's callback.
     */
    private boolean syncing = false;

    /**
     * When true, checkTempPassword skips loading if the stored token matches the current login
     * token.
     */
    public static boolean tempPasswordChecked = false;
    /**
     * Forces refreshIfStale to pass even inside the 10-second window; reset once devices exist.
     */
    public static boolean needsRefresh = false;

    @Override
    public void syncDevices(NotifyPresenterContract presenter) {
        ApiClient.getInstance().getUserInfo(new ApiClient.ResultCallback<DeviceListData, String>() {
            @Override
            public void onFailure3(String str) {
                // Reports failure with a device count of zero before the status fetch still runs.
                if (presenter != null) {
                    presenter.onRefreshResult(false, 0);
                }
                fetchDeviceStatus(presenter);
            }

            @Override
            public void onSuccess(DeviceListData data) {
                // Clearing before filling makes the shared list mirror only this response.
                App.devices.clear();
                data.fillAll(App.devices);
                App.getInstance().onNetworkStateChanged(true);
                int mainCount = data.getMainCount();
                if (presenter != null) {
                    presenter.onRefreshResult(true, mainCount);
                }
                // These checks read App.devices, so they must run after it is refilled above.
                checkTempPassword();
                syncDeviceRemarks();
                refreshIfStale();
                syncDistribution(presenter);
                // Sets the ad_user_have_device preference once the user has any device; nothing
                // here clears it.
                if (!App.getInstance().getBooleanPref("ad_user_have_device", false) && !App.devices.isEmpty()) {
                    App.getInstance().setBooleanPref("ad_user_have_device", true);
                }
            }
        });
    }

    private void syncFriendsIfEmpty() {
        // Requests friends only when the local database holds none for this user and server and
        // the friends screen has not loaded data.
        if (FriendsDB2.getInstance().getDao().countFriends(App.getCurrentUserId(), ServerConfig.getServerId()) == 0 && !FriendsActivity.hasLoadData) {
            ApiClient.getInstance().syncFriends(null, null);
        }
    }

    private void syncDeviceRemarks() {
        if (App.devices != null) {
            // Concatenates the login token and each device uid; token "t" with uids "a" and "b"
            // gives "tab".
            StringBuilder builder = new StringBuilder();
            builder.append(App.getLoginToken());
            for (int i = 0; i < App.devices.size(); i++) {
                builder.append(App.devices.get(i).getUid());
            }
            // A matching stored MD5 means the token and device set are unchanged, so the sync is
            // skipped; otherwise the raw string, not the hash, is sent.
            if (!CommonUtil.getStrMd5(builder.toString()).equals(App.getPrefs().getString("key_all_devices_remarks", ""))) {
                ApiClient.getInstance().syncLockMembers(builder.toString());
            }
        }
    }

    private void syncDistribution(final NotifyPresenterContract presenter) {
        // Only an empty cached distribution entry triggers a download. In both cases the status
        // fetch follows, after the callback when downloading.
        if (TextUtils.isEmpty(App.getInstance().getSharedPreferences("PageDataConfig", 0).getString(DistributionVo.getCacheKey(), ""))) {
            ApiClient.getInstance().cacheDistributions(App.getInstance().getApplicationContext(), null, new ApiClient.ResultCallback<List<DistributionVo>, String>() {
                @Override
                public void onSuccess(List<DistributionVo> list) {
                    fetchDeviceStatus(presenter);
                }

                @Override
                public void onFailure3(String str) {
                    fetchDeviceStatus(presenter);
                }
            });
            // Returning here prevents a second fetchDeviceStatus call on this path.
            return;
        }
        fetchDeviceStatus(presenter);
    }

    private void refreshIfStale() {
        // With lastRefreshTime 5000 and now 12000, the gap of 7000 ms is not over 10000, so only
        // needsRefresh lets it pass.
        if (System.currentTimeMillis() - lastRefreshTime > 10000 || needsRefresh) {
            List<BaseDevice> devices = App.devices;
            // The timestamp and flag update only when devices exist, so an empty list keeps the
            // check passing next time.
            if (devices != null && !devices.isEmpty()) {
                needsRefresh = false;
                lastRefreshTime = System.currentTimeMillis();
            }
        }
    }

    private void checkTempPassword() {
        if (App.devices != null) {
            for (int i = 0; i < App.devices.size(); i++) {
                // Only the first main device supporting temporary passwords is considered; the
                // method returns after handling it.
                if (App.devices.get(i) instanceof MainDeviceInfo && App.devices.get(i).hasTemporaryPasswordFun()) {
                    if (tempPasswordChecked) {
                        String s = App.getPrefs().getString("last_temp_password_token", "");
                        // Skips the reload when already checked for this same login token;
                        // otherwise a load runs.
                        if (App.getLoginToken().equals(s)) {
                            return;
                        }
                    }
                    ApiClient.getInstance().loadTempPasswords();
                    return;
                }
            }
        }
    }

    private void fetchDeviceStatus(final NotifyPresenterContract presenter) {
        // A call made while another is in flight is dropped, and its presenter gets no notice.
        if (syncing) return;
        syncing = true;
        ApiClient.getInstance().getDeveloperInfo(null, new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String message) {
                if (presenter != null) {
                    presenter.showSystemNotify(message);
                }
                syncFriendsIfEmpty();
                // Cleared after the friends check so the next sync can fetch status again.
                syncing = false;
            }
        });
    }
}

/*
 * Binds a lock device found over BLE to the user's account and runs an optional OTP challenge
 * exchange with it. Packets from the device enter through handleInfoPacket. JSON info either
 * registers the device through one of two server calls or is dropped as a repeat. A type-5 reply
 * triggers addDeviceToAccount, which ends in BindCallback.onBound. The server's registration
 * result is kept in bindResult, which addDeviceToAccount, isOtpRequired and requestOtpIfNeeded
 * read later. For OTP, startOtpChallenge asks the device for a challenge and handleOtpResponse
 * takes the 16-byte challenge, gets a response from the server and writes it back, optionally
 * waiting for a result packet. A main-thread timeout and finishOtp reset the shared otp fields,
 * and only one exchange runs at a time.
 */
package com.renvovio.wxdoorbell.bleconfig;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle;
import com.renvovio.wxdoorbell.model.BaseDevice;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.ota.LockSetCmd;

import app.data.AuthResult;
import app.data.OtpChallengeResponse;

import resources.AppContext;

import ble.LockInfo2;

import com.trello.rxlifecycle3.LifecycleTransformer;

import app.media.AppLog;
import app.media.DateUtils;
import app.media.LocationHelper;

import notify.RegionMapping;

import org.json.JSONException;
import org.json.JSONObject;

public class BleBindManager {

    /**
     * OTP_TYPE_REQUEST doubles as the phase value while a challenge is awaited; 0x02 and 0x04 are
     * the packet types handleOtpResponse accepts for the challenge and the final result.
     */
    private static final int OTP_TYPE_REQUEST = 0x01;
    private static final int OTP_TYPE_RESPONSE = 0x02;
    private static final int OTP_TYPE_RESULT = 0x04;
    private static final int OTP_PHASE_CONFIRM = 2;
    /**
     * Milliseconds each waiting phase is given; the timer is re-armed when the exchange moves into
     * the confirm phase.
     */
    private static final int OTP_TIMEOUT = 10000;

    public interface BindCallback {
        void onBound(AuthResult result);
        void onError(String message);
        default void onStarted() { }
    }

    public interface OtpInitCallback {
        void onResult(boolean success);
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs only when no matching packet arrived in time; finishOtp(false) clears the fields so a
     * later startOtpChallenge is not refused as busy.
     */
    public final Runnable otpTimeoutTask = () -> {
        AppLog.logVerbose("BleBindManager", "otp init timeout phase=" + this.otpPhase);
        finishOtp(false);
    };

    public int deviceType;
    /**
     * Kept non-null: the setter maps null to an empty string and the getter does the same.
     */
    public String cachedSign = "";
    public AuthResult bindResult;
    /**
     * Set when an account update is sent and cleared only when it fails, so repeated type-5
     * packets and failure replies are ignored while it runs.
     */
    public boolean binding;
    /**
     * Together with lastInfoTime this holds the key and time of the last accepted info packet, for
     * isDuplicateInfo.
     */
    public String lastInfoKey = "";
    public long lastInfoTime;
    /**
     * Null means no override and defers to the server's otpvCheck; setOtpOverride sets it and
     * clearOtpOverride resets it.
     */
    public Boolean otpOverride;
    /**
     * Non-null exactly while an exchange is running; startOtpChallenge returns without doing
     * anything when it is set.
     */
    public OtpInitCallback otpCallback;
    public LifecycleTransformer<?> otpRequestTag;
    public String otpUid;
    public int otpMode;
    /**
     * 0 when idle, OTP_TYPE_REQUEST while awaiting the challenge, OTP_PHASE_CONFIRM while awaiting
     * the result packet.
     */
    public int otpPhase;
    public boolean otpCheckEnabled;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public AuthResult getBindResultValue() {
        return bindResult;
    }

    public void setCachedSign(String cachedSign) {
        this.cachedSign = cachedSign == null ? "" : cachedSign;
    }

    public String getCachedSign() {
        return cachedSign == null ? "" : cachedSign;
    }

    public void setOtpOverride(boolean required) {
        this.otpOverride = required;
    }

    /**
     * Without function bit 1024 OTP is never needed. Otherwise an override wins, and failing that
     * OTP is needed unless otpvCheck is exactly 1. For example, with the bit set, no override and
     * no bindResult, the result is true.
     */
    public boolean isOtpRequired() {
        if (!BaseDevice.hasFunc(deviceType, 1024)) {
            return false;
        }
        if (otpOverride != null) {
            return otpOverride;
        }
        Integer otpvCheck = bindResult == null ? null : bindResult.getOtpvCheck();
        return otpvCheck == null || otpvCheck != 1;
    }

    /**
     * Runs afterInit immediately when OTP is not needed or no uuid is known, otherwise once the
     * exchange ends, success or not. The timezone offset in minutes is passed as the mode. If an
     * exchange is already running, the call is ignored and afterInit does not run.
     */
    public void requestOtpIfNeeded(LifecycleTransformer<?> tag, Runnable afterInit) {
        if (!isOtpRequired() || bindResult == null || TextUtils.isEmpty(bindResult.getUuid())) {
            if (afterInit != null) {
                afterInit.run();
            }
            return;
        }
        startOtpChallenge(bindResult.getUuid(), tag, false, DateUtils.timezoneOffsetMinutes(), ok -> {
            if (afterInit != null) {
                afterInit.run();
            }
        });
    }

    /**
     * Unlike requestOtpIfNeeded, this waits for the device's result packet before reporting
     * success.
     */
    public void startOtpInit(String uid, LifecycleTransformer<?> tag, int mode, OtpInitCallback callback) {
        startOtpChallenge(uid, tag, true, mode, callback);
    }

    /**
     * An empty uid fails at once through the callback. The arguments are stored in fields because
     * the later steps run from packet and network callbacks with no access to them.
     */
    public final void startOtpChallenge(String uid, LifecycleTransformer<?> tag,
                                        boolean waitForConfirm, int mode,
                                        OtpInitCallback callback) {
        if (TextUtils.isEmpty(uid)) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        if (otpCallback != null) {
            return;
        }
        otpUid = uid;
        otpMode = mode;
        otpCallback = callback;
        otpRequestTag = tag;
        otpCheckEnabled = waitForConfirm;
        otpPhase = OTP_TYPE_REQUEST;
        AppLog.logVerbose("BleBindManager", "otp init request challenge uid=" + uid);
        // handleOtpResponse only accepts the challenge reply while otpPhase is OTP_TYPE_REQUEST,
        // which was set just above.
        BleManager.getInstance().sendCmdU();
        // Removing first leaves exactly one pending timeout even if an earlier one was still
        // queued.
        mainHandler.removeCallbacks(otpTimeoutTask);
        mainHandler.postDelayed(otpTimeoutTask, OTP_TIMEOUT);
    }

    public void clearOtpOverride() {
        otpOverride = null;
    }

    /**
     * Rejects null or empty fields and anything over 255 UTF-8 bytes. The fixed JSON text takes 21
     * bytes, so resp and time together may use at most 234. The values are inserted without
     * escaping.
     */
    public final boolean sendOtpResponse(OtpChallengeResponse response) {
        if (response == null || TextUtils.isEmpty(response.getResp()) || TextUtils.isEmpty(response.getTime())) {
            return false;
        }
        String json = "{\"resp\":\"" + response.getResp() + "\",\"time\":\"" + response.getTime() + "\"}";
        int jsonSize = json.getBytes(StandardCharsets.UTF_8).length;
        if (jsonSize > 255) {
            AppLog.logVerbose("BleBindManager", "otp init json too long");
            return false;
        }
        AppLog.logVerbose("BleBindManager", "otp init send json");
        BleManager.getInstance().sendCmdT(json);
        return true;
    }

    public void handleOtpResponse(byte[] data) {
        // Packet layout: [type][length][payload...]
        if (data == null || data.length < 2) {
            return;
        }
        int type = data[0] & 0xFF;
        int cLen = data[1] & 0xFF;
        // The declared payload must fit in the array; a 16-byte challenge needs at least 18 bytes.
        if (data.length < cLen + 2) {
            return;
        }
        // A packet matching neither branch is ignored without ending the exchange, and the armed
        // timeout still applies.
        if (otpPhase == OTP_TYPE_REQUEST && type == OTP_TYPE_RESPONSE && cLen == 16) {
            // Resetting the phase and stopping the timer before the server call makes a repeated
            // challenge packet fall through. It also means the network round trip is not bounded
            // by the timeout.
            otpPhase = 0;
            mainHandler.removeCallbacks(otpTimeoutTask);
            byte[] challenge = Arrays.copyOfRange(data, 2, 2 + cLen);
            // 16 bytes encode to 24 Base64 characters, and NO_WRAP keeps line breaks out of the
            // request value.
            String cha = Base64.encodeToString(challenge, Base64.NO_WRAP);
            AppLog.logVerbose("BleBindManager", "otp init cha len=" + cha.length());
            DoorbellApi2.getInstance().initQuataNor(otpUid, cha, otpMode, otpRequestTag, new DoorbellApi2.ResultCallback<OtpChallengeResponse, String>() {
                @Override
                public void onSuccess(OtpChallengeResponse result) {
                    if (!sendOtpResponse(result)) {
                        finishOtp(false);
                        return;
                    }
                    // Without confirm waiting, success is reported as soon as the response is
                    // handed to the device.
                    if (!otpCheckEnabled) {
                        finishOtp(true);
                        return;
                    }
                    // The phase must be set before the timer is re-armed so the result packet is
                    // matched by the second branch.
                    otpPhase = OTP_PHASE_CONFIRM;
                    mainHandler.postDelayed(otpTimeoutTask, OTP_TIMEOUT);
                }

                @Override
                public void onFailure(String message) {
                    AppLog.logVerbose("BleBindManager", "otp init failed " + message);
                    finishOtp(false);
                }
            });
        } else if (otpPhase == OTP_PHASE_CONFIRM && type == OTP_TYPE_RESULT && cLen >= 1) {
            // A result byte of 0 is success; any other value fails the exchange.
            int result = data[2] & 0xFF;
            AppLog.logVerbose("BleBindManager", "otp init result " + result);
            finishOtp(result == 0);
        }
    }

    /**
     * Type-5 packets carry an add-to-account reply and everything else is read as LockInfo2 JSON.
     * The data array must be non-null because its length is read unguarded.
     */
    public void handleInfoPacket(byte[] data, ScanBle bleDevice, LifecycleTransformer<?> tag, BindCallback callback) {
        // Packet layout: [type][length][payload...]; anything malformed is treated as plain JSON info
        int infoType = -1;
        byte[] infoBytes = data;
        if (data.length >= 2) {
            // The byte is read signed, so values above 0x7F become negative, fail the range check
            // and are treated as JSON.
            infoType = data[0];
            int len = data[1] & 0xFF;
            // For example [0x05, 0x01, 0x00] gives type 5 with infoBytes [0x00], which leads to
            // addDeviceToAccount.
            if (infoType >= 1 && infoType <= 5 && len > 0 && data.length >= len + 2) {
                infoBytes = Arrays.copyOfRange(data, 2, 2 + len);
            } else {
                infoType = -1;
            }
        }
        if (infoType == 5) {
            if (infoBytes.length < 1) {
                if (!binding && callback != null) {
                    callback.onError(AppContext.getString(R.string.NewLanguage276));
                }
                return;
            }
            // Add type 0 proceeds with the account update and 2 always reports an error. Other
            // values report an error only when no update is in flight.
            byte addType = infoBytes[0];
            if (addType == 0) {
                addDeviceToAccount(bleDevice, tag, callback);
            } else if (addType == 2) {
                if (callback != null) {
                    callback.onError(AppContext.getString(R.string.NewUILanguage279));
                }
            } else if (binding) {
                AppLog.logVerbose("BleBindManager", "加入账号进行中，忽略失败应答 " + (infoBytes[0] & 0xFF));
            } else if (callback != null) {
                callback.onError(AppContext.getString(R.string.NewLanguage276));
            }
            return;
        }
        // Gson returns null for empty input, which is handled below together with parse errors.
        String jsonStr = new String(infoBytes, StandardCharsets.UTF_8);
        AppLog.logVerbose("BleBindManager", "info" + jsonStr);
        LockInfo2 bleLockInfo;
        try {
            bleLockInfo = new Gson().fromJson(jsonStr, LockInfo2.class);
        } catch (JsonParseException e) {
            bleLockInfo = null;
        }
        if (bleLockInfo == null) {
            if (callback != null) {
                callback.onError(AppContext.getString(R.string.NewLanguage276));
            }
            return;
        }
        AppLog.logVerbose("BleBindManager", "bleLockInfo" + bleLockInfo.toString());
        // deviceType is taken from the packet before the duplicate check, so isOtpRequired sees
        // the latest function bits even for a dropped repeat.
        deviceType = bleLockInfo.getFunction();
        // The status frame goes out for every info packet while connected, repeats included.
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().sendFrame(LockSetCmd.FACTORY.buildStatus());
        }
        if (isDuplicateInfo(bleLockInfo)) {
            AppLog.logVerbose("BleBindManager", "忽略重复项目信息 mac=" + bleLockInfo.getMacAddress());
            return;
        }
        // Only the low byte of the status is compared: 2 and 0 are errors, and any other value
        // registers the device.
        if ((bleLockInfo.getStatus() & 0xff) == 2) {
            if (callback != null) {
                callback.onError(AppContext.getString(R.string.ConfigViewLanguage21));
            }
        } else if ((bleLockInfo.getStatus() & 0xff) == 0) {
            if (callback != null) {
                callback.onError(AppContext.getString(R.string.NewUILanguage279));
            }
        } else {
            // An empty characteristic selects the location-based registration; otherwise the
            // characteristic is sent as the uid and otp as the auth.
            String nick = bleLockInfo.getCharacteristic();
            if (nick == null || nick.isEmpty()) {
                bindDeviceWithSign(bleDevice, bleLockInfo.getLockCode(), bleLockInfo.getMacAddress(),
                        bleLockInfo.getFunction(), tag, callback);
            } else {
                bindIvDevice(bleDevice, bleLockInfo.getLockCode(), bleLockInfo.getMacAddress(), bleLockInfo.getFunction(), nick, bleLockInfo.getOtp(), bleLockInfo.getStatus(), resolveCachedSign(bleDevice, bleLockInfo), tag, callback);
            }
        }
    }

    /**
     * A key seen again within 3000 ms is a duplicate, and a duplicate does not refresh the
     * timestamp. Packets at 0, 2000 and 3500 ms are accepted, dropped and accepted.
     */
    public final boolean isDuplicateInfo(LockInfo2 info) {
        String key = lockInfoKey(info);
        long now = System.currentTimeMillis();
        if (key.equals(lastInfoKey) && now - lastInfoTime < 3000) {
            return true;
        }
        lastInfoKey = key;
        lastInfoTime = now;
        return false;
    }

    /**
     * For ble_type 5 a non-empty user id replaces cachedSign and is returned; in every other case
     * the cached value is used.
     */
    public final String resolveCachedSign(ScanBle bleDevice, LockInfo2 info) {
        if (bleDevice != null && bleDevice.getBleAdv() != null && bleDevice.getBleAdv().ble_type == 5) {
            String userId = info == null ? "" : info.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                cachedSign = userId;
                return userId;
            }
        }
        return getCachedSign();
    }

    /**
     * On success this stores bindResult and sends uuid and auth to the device but does not notify
     * the callback. onBound is only reached later through addDeviceToAccount, from a type-5 packet
     * with add type 0.
     */
    public final void bindIvDevice(ScanBle bleDevice, String name, String mac, int type, String uid,
                                   String auth, int ota, String sign, LifecycleTransformer<?> tag,
                                   BindCallback callback) {
        // The server call takes its arguments in a different order from this method's parameters:
        // ota comes before type, and sign before auth.
        DoorbellApi2.getInstance().addIvDevice(name, mac, ota, type, uid, sign, auth, tag, new DoorbellApi2.ResultCallback<AuthResult, String>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStarted();
                }
            }

            @Override
            public void onSuccess(AuthResult result) {
                bindResult = result;
                String resultUid = result.getUuid();
                String resultAuth = result.getAuth();
                Integer otpvCheck = result.getOtpvCheck();
                AppLog.logVerbose("BleBindManager", "bleIvBind success uid=" + resultUid
                        + " otpvCheck=" + otpvCheck);
                BleManager.getInstance().sendTwoStringCmd(resultUid, resultAuth);
            }

            @Override
            public void onFailure(String message) {
                AppLog.logVerbose("BleBindManager", "bleIvBind failed msg=" + message);
                if (callback != null) {
                    callback.onError(AppContext.getString(R.string.NewLanguage276));
                }
            }
        });
    }

    /**
     * Longitude and latitude are sent as empty strings when no location is available. bleDevice
     * and its advertisement must be non-null.
     */
    public final void bindDeviceWithSign(ScanBle bleDevice, String lockCode, String mac, int functionFlag,
                                         LifecycleTransformer<?> tag, BindCallback callback) {
        LocationHelper locationHelper = new LocationHelper();
        Location location = locationHelper.getLocation();
        String lon = "";
        String lat = "";
        if (location != null) {
            lon = String.valueOf(location.getLongitude());
            lat = String.valueOf(location.getLatitude());
        }
        DoorbellApi2.getInstance().addDevice(App.getInstance().getRecordModeLabel(bleDevice.getBleAdv().ble_type),
                lockCode, mac, lon, lat, functionFlag, bleDevice.getName(), tag, new DoorbellApi2.ResultCallback<AuthResult, String>() {
                    @Override
                    public void onSuccess(AuthResult result) {
                        bindResult = result;
                        AppLog.logVerbose("BleBindManager", "object" + result.toString());
                        String sign = result.getAuthToken();
                        // JSONObject escapes the token, unlike the hand-built string in
                        // sendOtpResponse.
                        JSONObject jClass = new JSONObject();
                        try {
                            jClass.put("sign", sign);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        String jsonKey = jClass.toString();
                        AppLog.logVerbose("BleBindManager", "jsonKey len=" + jsonKey.length());
                        BleManager.getInstance().sendKeyVerify(jsonKey);
                    }

                    @Override
                    public void onFailure(String message) {
                        if (callback != null) {
                            callback.onError(AppContext.getString(R.string.NewLanguage276));
                        }
                    }
                });
    }

    /**
     * This needs bindResult from an earlier registration in this session; without it an error is
     * reported and nothing is sent.
     */
    public final void addDeviceToAccount(ScanBle bleDevice, LifecycleTransformer<?> tag, BindCallback callback) {
        if (binding) {
            AppLog.logVerbose("BleBindManager", "忽略重复加入账号");
            return;
        }
        if (bindResult == null) {
            if (callback != null) {
                callback.onError(AppContext.getString(R.string.NewLanguage276));
            }
            return;
        }
        // Set before the request and left true on success, so later add-to-account packets are
        // ignored for the rest of this manager's life.
        binding = true;
        LocationHelper locationHelper = new LocationHelper();
        Location location = locationHelper.getLocation();
        String lon = "";
        String lat = "";
        if (location != null) {
            lon = String.valueOf(location.getLongitude());
            lat = String.valueOf(location.getLatitude());
        }
        DoorbellApi2.getInstance().updateDeviceInfo(bindResult.getUuid(), AppContext.getString(R.string.dingding_app_name),
                bleDevice.getName(), lon, lat, tag, new DoorbellApi2.ResultCallback<Object, String>() {
                    @Override
                    public void onSuccess(Object o) {
                        AppLog.logVerbose("BleBindManager", "添加设备到账号成功");
                        if (callback != null) {
                            callback.onBound(bindResult);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        AppLog.logVerbose("BleBindManager", "添加设备到账号失败 msg=" + message);
                        binding = false;
                        if (callback != null) {
                            callback.onError(bindErrorText(message));
                        }
                    }
                });
    }

    public final void finishOtp(boolean success) {
        mainHandler.removeCallbacks(otpTimeoutTask);
        otpPhase = 0;
        otpCheckEnabled = false;
        otpUid = null;
        otpRequestTag = null;
        // The callback is copied out and the field cleared before it runs, so the callback may
        // start a new exchange without being refused as busy.
        OtpInitCallback callback = otpCallback;
        otpCallback = null;
        if (callback != null) {
            callback.onResult(success);
        }
    }

    public static String bindErrorText(String message) {
        // A regional-restriction message is turned into text naming the target province. Known
        // server messages map to specific strings, and null or unknown ones fall back to the
        // generic error.
        if (message != null && message.contains("regional restriction:")) {
            return String.format(AppContext.getString(R.string.NewUILanguage320),
                    new Object[]{RegionMapping.getProvinceName(RegionMapping.parseRestriction(message).targetRegion)});
        }
        switch (message == null ? "" : message) {
            case "longitude error":
            case "latitude error":
                return AppContext.getString(R.string.NewUILanguage324);
            case "add limited":
                return AppContext.getString(R.string.DeviceViewLanguage50);
            default:
                return AppContext.getString(R.string.NewLanguage276);
        }
    }

    public static String lockInfoKey(LockInfo2 info) {
        // The MAC, or else the user id, is joined with the characteristic, or else the lock code,
        // using "|". For example, MAC "AA" with an empty characteristic and lock code "L1" gives
        // "AA|L1".
        String part = info.getMacAddress();
        if (TextUtils.isEmpty(part)) {
            part = info.getUserId() == null ? "" : info.getUserId();
        }
        String characteristic = info.getCharacteristic();
        if (TextUtils.isEmpty(characteristic)) {
            characteristic = info.getLockCode() == null ? "" : info.getLockCode();
        }
        return part + "|" + characteristic;
    }
}

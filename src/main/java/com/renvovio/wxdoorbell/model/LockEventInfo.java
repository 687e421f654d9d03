/*
 * Models a single lock event and turns lock events into display text plus an icon id, both held in
 * a MsgPara. analysisData decodes a Base64 JSON payload into an instance. The constructor then
 * resolves a display name for the app account, using the current user's profile and the friends
 * database. getEventTypeMsgPara picks a branch from event_device, parses the hex event and content
 * codes, and fills in names through getUserRemarks, getTempPasswordName and getRemoteUserName.
 * getEventRecordInfo does the same job for BleDeviceEventInfo records, taking names from
 * lock-member remarks in the lock server database. The boolean predicates reuse the same hex
 * decoding to classify events without building any text.
 */
package com.renvovio.wxdoorbell.model;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.sqlcipher.friends.FriendsDB2;
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2;
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockServerDB2;
import com.renvovio.wxdoorbell.sqlcipher.message.MsgPara;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordDB2;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2;

import java.io.Serializable;
import java.util.List;

import resources.AppContext;

import app.data.BleDeviceEventInfo;

import org.json.JSONObject;

import app.dao.FriendEntity;

import app.media.AppLog;

/**
 * Serializable event value plus a set of static helpers. Instances carry the raw string codes
 * exactly as pushed; every interpretation of those codes happens in the static methods. The only
 * derived instance state is lockName, which is computed from app_user when the object is built.
 */
public class LockEventInfo implements Serializable {
    /*http推送的门锁事件或者蓝牙推送事件*/
    private static final String TAG = LockEventInfo.class.getSimpleName();
    /**
     * These event-type strings are compared literally, with equals, only in the EVENT_LOCK branch
     * of getEventTypeMsgPara. The BLE_PUSH and LOCK_PUSH branches instead parse event_type as
     * hexadecimal, so "15" there means decimal 21 rather than this alarm constant.
     */
    public static final String EVENT_TYPE_UNLOCK = "10";//开锁
    public static final String EVENT_TYPE_LOCK = "11";//关锁
    public static final String EVENT_TYPE_ADD_USER = "12";//新增用户
    public static final String EVENT_TYPE_DELETE_USER = "13";//删除用户
    public static final String EVENT_TYPE_CHANGE_PASSWORD = "14";//修改密码
    public static final String EVENT_TYPE_ALARM_INFO = "15";//报警信息
    public static final String EVENT_TYPE_REMIND_INFO = "16";//提醒信息

    /**
     * Matched as literal strings against the content field, only when an EVENT_LOCK event has type
     * EVENT_TYPE_UNLOCK.
     */
    public static final String UNLOCK_TYPE_PASSWORD = "01";//密码
    public static final String UNLOCK_TYPE_APP = "03";//APP

    /**
     * Values of event_device that choose the branch in getEventTypeMsgPara. getUserRemarks also
     * checks BLE_PUSH to decide whether lockName may stand in for the user's remarks.
     */
    public static final String EVENT_BLE_PUSH = "BLE_PUSH";//蓝牙推送事件

    /**
     * The only device value accepted by isRemoteUnlockType, isTempPsdEvent and isUserNameEvent.
     * BLE_PUSH events always yield false from those predicates.
     */
    public static final String EVENT_LOCK_PUSH = "LOCK_PUSH";

    public static final String EVENT_LOCK = "LOCK";

    /**
     * Like UNLOCK_TYPE_PASSWORD and UNLOCK_TYPE_APP, these are two-digit content strings and are
     * compared with exact string equality. A content of "0" therefore does not match "00".
     */
    public static final String UNLOCK_TYPE_FINGLEPRINT = "00";//指纹开锁
    public static final String UNLOCK_TYPE_CARD = "02";//卡片
    public static final String UNLOCK_TYPE_KEY = "04";//机械钥匙
    public static final String UNLOCK_TYPE_FACE = "05";//智能人脸

    /**
     * Display name resolved from app_user by initLocalName. It is empty when app_user is empty,
     * and getRemoteUserName and getUserRemarks both test for that empty value.
     */
    private String lockName = "";
    private String user_name;
    /**
     * Numeric lock user id. analysisData stores 0 when the JSON user_id is not a decimal integer.
     * getTempPasswordName uses this value as a query key, and getUserRemarks uses it to look up a
     * name.
     */
    private int user_id;
    /**
     * Raw code string. LOCK_PUSH and BLE_PUSH events hold it as hex text, such as "15" or "1e";
     * LOCK events hold it as one of the EVENT_TYPE_* literals.
     */
    private String event_type;
    private String event_device;
    /**
     * Sub-code whose meaning depends on event_type: hex text for push events, or an UNLOCK_TYPE_*
     * literal for LOCK unlock events. analysisData stores "" when the JSON has no content field.
     */
    private String content;
    private String other;
    /**
     * Account name of the app user tied to the event. A non-empty value forces ic_device_with_pic
     * as the final icon in getEventTypeMsgPara, and it also drives lockName.
     */
    private String app_user;
    /**
     * Not set by the constructor. analysisData fills it afterwards from the optional time_stamp
     * field, or leaves it at 0 when that field is absent.
     */
    private long time_stamp;

    /**
     * Stores the fields as given and then resolves lockName. Building an instance therefore reads
     * App state and may run a friends-database query, so it is not a pure in-memory step.
     */
    public LockEventInfo(int user_id, String user_name, String event_type, String event_device, String content, String other, String app_user) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.event_type = event_type;
        this.event_device = event_device;
        this.content = content;
        this.other = other;
        this.app_user = app_user;

        // Must run after app_user is assigned, because initLocalName reads it. A later setApp_user
        // does not repeat this step, so callers that change the account must call initLocalName
        // again.
        initLocalName();
    }

    /**
     * Returns null for empty input, bad Base64, malformed JSON, or a missing required field. Any
     * of those failures reaches the outer catch before the object is built, so callers must check
     * for null.
     */
    public static LockEventInfo analysisData(String data_en) {
        LockEventInfo lockEventInfo = null;

        // Short-circuit: TextUtils.isEmpty treats both null and "" as empty, and returns null
        // before decoding.
        if (TextUtils.isEmpty(data_en)) return lockEventInfo;
        try {
            // Base64.DEFAULT accepts padded input with line breaks. The decoded bytes become a
            // String in the platform default charset, and that String must hold one JSON object.
            String data = new String(Base64.decode(data_en, Base64.DEFAULT));
            JSONObject jsonObject = new JSONObject(data);
            // user_id, event_type and event_device are required. getString throws when any of them
            // is missing, which aborts parsing and leaves the result null.
            String user_id = jsonObject.getString("user_id");
            String event_type = jsonObject.getString("event_type");
            String event_device = jsonObject.getString("event_device");
            // Each optional field sits in its own try block. One missing field only leaves that
            // value as "" and does not discard the rest of the event.
            String user_name = "";
            try {
                user_name = jsonObject.getString("user_name");
            } catch (Exception e) {
            }
            String content = "";
            try {
                content = jsonObject.getString("content");
            } catch (Exception e) {
            }
            String other = "";
            try {
                other = jsonObject.getString("other");
            } catch (Exception e) {
            }
            // A non-numeric user_id is logged and replaced by 0. For example, "abc" yields user_id
            // 0, and "12" yields 12.
            int userId = 0;
            try {
                userId = Integer.parseInt(user_id);
            } catch (Exception e) {
                Log.e(TAG, "analysisData: " + e);
            }

            // A missing app_user leaves the account empty, so lockName also stays empty and no
            // friend lookup runs.
            String app_user = "";
            try {
                app_user = jsonObject.getString("app_user");
            } catch (Exception e) {
                Log.e(TAG, "analysisData: " + e);
            }
            // The constructor triggers the lockName lookup. Any exception it throws is caught
            // below like a parse error, and the method then returns null.
            lockEventInfo = new LockEventInfo(userId, user_name, event_type, event_device, content, other, app_user);
            // optLong returns 0 when time_stamp is absent or not numeric. It does not throw, so a
            // missing timestamp never discards the event.
            lockEventInfo.setTime_stamp(jsonObject.optLong("time_stamp"));
        } catch (Exception e) {
            Log.e(TAG, "analysisData: error type= " + data_en + ">>" + e);
        }
        return lockEventInfo;
    }

    /**
     * Returns app_user only for connected-app events, as decided by isConnectedAppEvent; every
     * other event yields "". Example: event 21 with content 9 and user "bob" gives "bob", while
     * event 21 with content 1 gives "". The ints must already be decoded from hex.
     */
    public static String connectedPushAppUser(int event_type, int event_content, String app_user) {
        String appUser = "";
        if (isConnectedAppEvent(event_type, event_content)) {
            if (!TextUtils.isEmpty(app_user)) {
                appUser = app_user;
            }
        }
        return appUser;
    }

    /**
     * 获取事件记录描述
     */
    public static MsgPara getEventRecordInfo(BleDeviceEventInfo eventInfo, String serverID) {
        // Builds the history-record text and icon for a BleDeviceEventInfo. It resolves a user
        // name from lock members, then switches on the hex event type, and for some types on the
        // hex content. Codes that match no case keep the defaults set here.
        final MsgPara msgPara = new MsgPara();
        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage92);
        // Lock members are scoped by server, current user and the given serverID. The first member
        // whose event user id string equals the record's user id supplies the remarks.
        final List<LockMemberList2.LockMember> list = LockServerDB2.getInstance()
                .getLockMembers(ServerConfig.getServerId(), App.getCurrentUserId(), serverID);
        String name_tmp = "";
        for (LockMemberList2.LockMember member : list) {
            if (member.getEventUserId().equals(eventInfo.getUserId())) {
                name_tmp = member.getRemarks();
                break;
            }
        }
        // Built on every call, even for event types that never show a name. Integer.parseInt
        // throws on a non-decimal user id, and that exception is not caught here. Example: "7"
        // gives the prefix plus "007"; "1234" stays "1234".
        String defaultName = AppContext.getString(R.string.KeyManagerViewLanguage14)
                + String.format("%03d", Integer.parseInt(eventInfo.getUserId()));
        // An empty remark, whether from no match or a blank remark, falls back to the numbered
        // default name.
        if (name_tmp.isEmpty()) {
            name_tmp = defaultName;
        }
        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage92);
        // Default icon kept by event codes outside the switch, and by cases that set only the
        // text, such as case 5.
        msgPara.imageErrorId = R.mipmap.ic_event_record_other;

        String event_type = eventInfo.getEventType();
        int event_type_int = -1;
        try {
            // Hex parse: "15" becomes 21 and "1e" becomes 30. On failure the value stays -1, which
            // matches no case, so the defaults remain.
            event_type_int = Integer.parseInt(event_type, 16);
        } catch (Exception e) {
            AppLog.logDebug(TAG, "parseEventLockPush:event_type >> " + event_type + ">>" + e);
        }
        switch (event_type_int) {
            case 0:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage51);
                msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_forcibly_1;
                break;
            case 1:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage52);
                msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_forcibly;
                break;
            case 2:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage53);
                msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_fingerprint;
                break;
            case 3:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage54);
                msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_password;
                break;
            case 4:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage55);
                msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_card;
                break;
            case 5:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage56);
                break;
            case 6:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage57);
                msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_remote_control;
                break;
            case 7:
                msgPara.imageErrorId = R.mipmap.ic_event_record_lock_low_power;
                // The user id is parsed again here, unguarded. A nonzero id is appended as two
                // digits, so "5" gives " - 05"; "0" gives the plain text.
                if (Integer.parseInt(eventInfo.getUserId()) != 0)
                    msgPara.text = AppContext.getString(R.string.HistoryViewLanguage58) + " - " + String.format("%02d", Integer.parseInt(eventInfo.getUserId()));
                else
                    msgPara.text = AppContext.getString(R.string.HistoryViewLanguage58);
                break;
            case 8:
                // Record texts join the name with " - ". getEventTypeMsgPara uses a single space
                // for the same codes.
                msgPara.text = name_tmp + " - " + AppContext.getString(R.string.HistoryViewLanguage59);
                msgPara.imageErrorId = R.mipmap.ic_event_record_window_magnetic_alarm;
                break;
            case 9:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage60);
                msgPara.imageErrorId = R.mipmap.ic_event_record_key_unlock_master;
                break;
            case 10:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage61);//低电量
                msgPara.imageErrorId = R.mipmap.ic_event_record_alarm_stay;
                break;
            case 11:
                msgPara.text = name_tmp + " - " + AppContext.getString(R.string.HistoryViewLanguage62);
                msgPara.imageErrorId = R.mipmap.ic_event_record_alarm_smoke_detected;
                break;
            case 12:
                msgPara.text = name_tmp + " - " + AppContext.getString(R.string.HistoryViewLanguage63);
                msgPara.imageErrorId = R.mipmap.ic_event_record_alarm_gas_leakage;
                break;
            case 13:
                msgPara.text = name_tmp + " - " + AppContext.getString(R.string.HistoryViewLanguage64);
                msgPara.imageErrorId = R.mipmap.ic_event_record_emergency;
                break;
            case 14:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage4);
                msgPara.imageErrorId = R.mipmap.ic_event_record_alarm_activity;
                break;
            case 15:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage66);//空置模式
                msgPara.imageErrorId = R.mipmap.ic_event_record_alarm_key_left_on_lock;
                break;
            case 16:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage67);//扣紧模式
                msgPara.imageErrorId = R.mipmap.ic_event_record_alarm_door_is_unlocked;
                break;
            case 17:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage68);//常开模式
                msgPara.imageErrorId = R.mipmap.ic_event_record_alarm_knocked_door;
                break;
            case 18:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage69);//正常模式
                msgPara.imageErrorId = R.mipmap.ic_event_record_alarm_door_is_unlocked;
                break;
            case 19:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage70);//逻辑模式
                msgPara.imageErrorId = R.mipmap.ic_event_record_back_locking;
                break;
            case 20:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage38);
                msgPara.imageErrorId = R.mipmap.ic_event_record_lock;
                break;
            // Unlock event: the content field selects the method. The text is not reset before the
            // inner switch, so unknown content, such as 16 or an unparsable value, keeps the
            // default text with the generic unlock icon.
            case 21: {
                msgPara.imageErrorId = R.mipmap.ic_event_record_unlock;
                int content_int = -1;
                try {
                    content_int = Integer.parseInt(eventInfo.getContent(), 16);
                } catch (Exception e) {
                    AppLog.logDebug(TAG, "parseEventLockPush: content>> " + eventInfo.getContent() + ">>" + e);
                }
                switch (content_int) {
                    case 0://指纹开锁
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewLanguage311);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_fingerprint;
                        break;
                    case 1://密码开锁
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewLanguage312);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_password;
                        break;
                    case 2://卡开锁
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewLanguage313);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_card;
                        break;
                    case 3:
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewLanguage314);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_remote_control;
                        break;
                    // Shows no user name and keeps the generic unlock icon set for case 21 above.
                    case 4://机械钥匙开锁
                        msgPara.text = AppContext.getString(R.string.NewLanguage315);
                        break;
                    case 5://机械钥匙反锁
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewLanguage316);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_pupil;
                        break;
                    case 6://机械钥匙关锁
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewLanguage317);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_palm_vein;
                        break;
                    case 7://指纹按按键关锁
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewLanguage318);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_finger_vein;
                        break;
                    case 8://传感器开锁
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.HistoryViewLanguage50);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_face;
                        break;
                    case 9://远程开锁
                        msgPara.text = AppContext.getString(R.string.NewLanguage319);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_app_remote;
                        break;
                    case 10://远程关锁
                        msgPara.text = AppContext.getString(R.string.NewLanguage94);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_indoor;
                        break;
                    case 11://手机按键关锁
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewLanguage147);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_combination;
                        break;
                    case 12://临时密码开锁
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewLanguage148);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_temporary_password;
                        break;
                    case 13://参数改变
                        msgPara.text = AppContext.getString(R.string.NewLanguage279);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_mechanical;
                        break;
                    case 14:
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewUILanguage98);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_palm_print;
                        break;
                    case 15:
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewUILanguage99);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_scramble_pin_code;
                        break;
                    // Only the text changes; the icon stays the generic unlock icon.
                    case 17://蓝牙远程开锁
                        msgPara.text = AppContext.getString(R.string.NewUILanguage265);
                        break;
                    case 18://蓝牙远程关锁
                        msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewUILanguage557);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_password;
                        break;
                }
                break;
            }
            case 22:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage82);//电池电压过低，请及时更换电池
                msgPara.imageErrorId = R.mipmap.ic_event_record_lock_failure;
                break;
            case 23:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage87);
                msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_face;
                break;
            case 24:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage88);
                msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_palm_print;
                break;
            case 25:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage89);
                msgPara.imageErrorId = R.mipmap.ic_event_record_alarm_dismantle;
                break;
            case 26:
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage90);
                msgPara.imageErrorId = R.mipmap.ic_event_record_alarm_hijacking;
                break;
            case 27:
                msgPara.text = name_tmp + " - " + AppContext.getString(R.string.HistoryViewLanguage91);
                msgPara.imageErrorId = R.mipmap.ic_event_record_alarm_information_change;
                break;
            case 28://恢复出厂设置
                msgPara.text = AppContext.getString(R.string.NewLanguage146);
                msgPara.imageErrorId = R.mipmap.ic_event_record_alarm_deployment;
                break;
            case 29:
                msgPara.text = AppContext.getString(R.string.NewLanguage225);//撬门报警
                msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_finger_vein;
                break;
            // User-added event. The generic text and icon are set before parsing, so content
            // outside 0-8 and 255 keeps them. Example: content "ff" parses to 255, which takes the
            // early break below.
            case 30: {//用户密码新增
                msgPara.text = AppContext.getString(R.string.NewLanguage280);
                msgPara.imageErrorId = R.mipmap.ic_event_record_user_add;
                int content_int_tmp = -1;
                try {
                    content_int_tmp = Integer.parseInt(eventInfo.getContent(), 16);
                } catch (Exception e) {
                    AppLog.logDebug(TAG, "parseEventLockPush: content>> " + eventInfo.getContent() + ">>" + e);
                }
                // Parsed before the 255 check, so a non-decimal user id throws here even for the
                // generic 255 path.
                int userId = Integer.parseInt(eventInfo.getUserId());
                // 255 means no specific credential kind. The generic add text still gets the user
                // appended through getEventUserName.
                if (content_int_tmp == 255) {
                    msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage280), userId, name_tmp);
                    msgPara.imageErrorId = R.mipmap.ic_event_record_user_add;
                    break;
                }
                switch (content_int_tmp) {
                    case 0:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage281), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_fingerprint;
                        break;
                    case 1:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage282), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_password;
                        break;
                    case 2:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage283), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_card;
                        break;
                    case 3:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage284), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_add_remote_control;
                        break;
                    // The text changes but the icon stays ic_event_record_user_add.
                    case 4:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage285), userId, name_tmp);
                        break;
                    case 5:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage286), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_pupil;
                        break;
                    case 6:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage287), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_palm_vein;
                        break;
                    case 7:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage288), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_finger_vein;
                        break;
                    case 8:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage289), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_face;
                        break;
                }
                break;
            }
            // Same layout as case 30, using the delete texts and icons. Content 255 gives the
            // generic delete text with the user name.
            case 31: {//用户密码删除
                msgPara.text = AppContext.getString(R.string.NewLanguage290);
                msgPara.imageErrorId = R.mipmap.ic_event_record_user_delete;
                int content_int_tmp1 = -1;
                try {
                    content_int_tmp1 = Integer.parseInt(eventInfo.getContent(), 16);
                } catch (Exception e) {
                    AppLog.logDebug(TAG, "parseEventLockPush: content>> " + eventInfo.getContent() + ">>" + e);
                }
                // Parsed before the 255 check, so a non-decimal user id throws on every case-31
                // record.
                int userId = Integer.parseInt(eventInfo.getUserId());
                if (content_int_tmp1 == 255) {
                    msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage290), userId, name_tmp);
                    msgPara.imageErrorId = R.mipmap.ic_event_record_user_delete;
                    break;
                }
                switch (content_int_tmp1) {
                    case 0:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage291), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_fingerprint;
                        break;
                    case 1:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage292), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_password;
                        break;
                    case 2:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage293), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_card;
                        break;
                    case 3:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage294), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_remote_control;
                        break;
                    // The text changes but the icon stays ic_event_record_user_delete.
                    case 4:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage295), userId, name_tmp);
                        break;
                    case 5:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage296), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_pupil;
                        break;
                    case 6:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage297), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_palm_vein;
                        break;
                    case 7:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage298), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_finger_vein;
                        break;
                    case 8:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage299), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_face;
                        break;
                }
                break;
            }
            // Password-change event. It starts with the user-delete icon, which stays for content
            // 255 and content 4.
            case 32: {//用户密码修改
                msgPara.text = AppContext.getString(R.string.NewLanguage300);
                msgPara.imageErrorId = R.mipmap.ic_event_record_user_delete;
                int content_int_tmp2 = -1;
                try {
                    content_int_tmp2 = Integer.parseInt(eventInfo.getContent(), 16);
                } catch (Exception e) {
                    AppLog.logDebug(TAG, "parseEventLockPush: content>> " + eventInfo.getContent() + ">>" + e);
                }
                // Unlike cases 30 and 31, the 255 path shows the plain text with no user name
                // appended.
                if (content_int_tmp2 == 255) {
                    msgPara.text = AppContext.getString(R.string.NewLanguage300);
                    msgPara.imageErrorId = R.mipmap.ic_event_record_user_delete;
                    break;
                }
                // Placed after the 255 check, so that path returns without parsing the user id.
                int userId = Integer.parseInt(eventInfo.getUserId());
                switch (content_int_tmp2) {
                    case 0:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage301), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_fingerprint;
                        break;
                    case 1:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage302), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_password;
                        break;
                    case 2:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage303), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_card;
                        break;
                    case 3:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage304), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_remote_control;
                        break;
                    case 4:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage305), userId, name_tmp);
                        break;
                    case 5:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage306), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_pupil;
                        break;
                    case 6:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage307), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_palm_vein;
                        break;
                    case 7:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage308), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_finger_vein;
                        break;
                    case 8:
                        msgPara.text = getEventUserName(AppContext.getString(R.string.NewLanguage309), userId, name_tmp);
                        msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_face;
                        break;
                }
                break;
            }
            // Named events with a fixed text. Only cases 8, 11, 12, 13, 27 and 33 in this outer
            // switch prefix name_tmp.
            case 33:
                msgPara.text = name_tmp + " - " + AppContext.getString(R.string.NewLanguage310);
                msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_app_remote;
                break;
            case 34:
                msgPara.text = AppContext.getString(R.string.NewLanguage435);
                msgPara.imageErrorId = R.mipmap.ic_event_record_departure_pattern_open;
                break;
            case 35:
                msgPara.text = AppContext.getString(R.string.NewLanguage436);
                msgPara.imageErrorId = R.mipmap.ic_event_record_departure_pattern_off;
                break;
            case 36:
                msgPara.text = AppContext.getString(R.string.NewUILanguage97);
                msgPara.imageErrorId = R.mipmap.ic_event_record_unlock_palm_vein;
                break;
            case 37:
                msgPara.text = AppContext.getString(R.string.NewUILanguage274);
                msgPara.imageErrorId = R.mipmap.ic_event_record_call;
                break;
            case 38:
                msgPara.text = AppContext.getString(R.string.NewUILanguage564);
                msgPara.imageErrorId = R.mipmap.ic_event_record_other;
                break;
        }
        return msgPara;
    }

    /**
     * 获取事件类型描述
     */
    public static MsgPara getEventTypeMsgPara(String serverID, String app_user, long strTime, LockEventInfo lockEventInfo, String name) {
        // Builds display text and icon for a LockEventInfo. An explicit name, or the user's
        // remarks, fills name_tmp. serverID scopes the lookups. strTime is matched against
        // temporary password windows for content 12. A non-empty app_user always ends with
        // ic_device_with_pic as the icon.
        final MsgPara msgPara = new MsgPara();
        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage92);

        // Sets the no-picture icon before the null check, so even a null event returns with it
        // when there is no app user.
        if (TextUtils.isEmpty(app_user)) {
            msgPara.imageErrorId = R.mipmap.ic_device_no_pic;
        }

        if (lockEventInfo == null) {
            return msgPara;
        }
        String event_device = lockEventInfo.getEvent_device();
        // Resolved once, before the switch. The explicit name wins; otherwise a BLE lockName or
        // the App lookup by user id supplies it.
        String name_tmp = LockEventInfo.getUserRemarks(serverID, lockEventInfo, name);
        // A Java switch on a String throws NullPointerException when event_device is null. Any
        // other unlisted value skips every branch and keeps the defaults.
        switch (event_device) {
            // BLE_PUSH and LOCK_PUSH are described the same way
            case EVENT_BLE_PUSH:
            case EVENT_LOCK_PUSH: {
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage92);

                String event_type = lockEventInfo.getEvent_type();
                int event_type_int = -1;
                try {
                    // Example: "21" parses to 33, the remote-lock case; "ff" gives 255, which
                    // matches no case. A failed parse leaves -1, so the default text stays.
                    event_type_int = Integer.parseInt(event_type, 16);
                } catch (Exception e) {
                    AppLog.logDebug(TAG, "parseEventLockPush:event_type >> " + event_type + ">>" + e);
                }
                switch (event_type_int) {
                    case 0:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage51);
                        msgPara.imageErrorId = R.mipmap.ic_forcibly_unlock;
                        break;
                    case 1:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage52);
                        msgPara.imageErrorId = R.mipmap.ic_forcibly_unlock;
                        break;
                    case 2:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage53);
                        msgPara.imageErrorId = R.mipmap.ic_frozen_fingerprint_unlock;
                        break;
                    case 3:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage54);
                        msgPara.imageErrorId = R.mipmap.ic_frozen_fingerprint_unlock;
                        break;
                    case 4:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage55);
                        msgPara.imageErrorId = R.mipmap.ic_frozen_fingerprint_unlock;
                        break;
                    case 5:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage56);
                        msgPara.imageErrorId = R.mipmap.ic_frozen_fingerprint_unlock;
                        break;
                    case 6:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage57);
                        msgPara.imageErrorId = R.mipmap.ic_frozen_fingerprint_unlock;
                        break;
                    case 7:
                        msgPara.imageErrorId = R.mipmap.ic_lock_low_power;
                        // Uses the stored int user_id, so no parsing occurs. For example, 3 is
                        // shown as " - 03".
                        if (lockEventInfo.getUser_id() != 0)
                            msgPara.text = AppContext.getString(R.string.HistoryViewLanguage58) + " - " + String.format("%02d", lockEventInfo.getUser_id());
                        else
                            msgPara.text = AppContext.getString(R.string.HistoryViewLanguage58);
                        break;
                    case 8:
                        // Here the name and the text are joined by a single space, whereas the
                        // record builder uses " - ".
                        msgPara.text = name_tmp + " " + AppContext.getString(R.string.HistoryViewLanguage59);
                        msgPara.imageErrorId = R.mipmap.ic_lock_alarm_normal;
                        break;
                    case 9:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage60);
                        msgPara.imageErrorId = R.mipmap.ic_lock_alarm_normal;
                        break;
                    case 10:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage61);//低电量
                        msgPara.imageErrorId = R.mipmap.ic_stay_alarm;
                        break;
                    case 11:
                        msgPara.text = name_tmp + " " + AppContext.getString(R.string.HistoryViewLanguage62);
                        msgPara.imageErrorId = R.mipmap.ic_lock_alarm_smoke_detected;
                        break;
                    case 12:
                        msgPara.text = name_tmp + " " + AppContext.getString(R.string.HistoryViewLanguage63);
                        msgPara.imageErrorId = R.mipmap.ic_lock_alarm_gas_leakage;
                        break;
                    case 13:
                        msgPara.text = name_tmp + " " + AppContext.getString(R.string.HistoryViewLanguage64);
                        msgPara.imageErrorId = R.mipmap.ic_emergency_call;
                        break;
                    case 14:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage4);
                        msgPara.imageErrorId = R.mipmap.ic_pir;
                        break;
                    case 15:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage66);//空置模式
                        msgPara.imageErrorId = R.mipmap.ic_lock_alarm_key_left_on_lock;
                        break;
                    case 16:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage67);//扣紧模式
                        msgPara.imageErrorId = R.mipmap.ic_lock_alarm_door_is_unlocked;
                        break;
                    case 17:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage68);//常开模式
                        msgPara.imageErrorId = R.mipmap.ic_lock_alarm_knocked_door;
                        break;
                    case 18:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage69);//正常模式
                        msgPara.imageErrorId = R.mipmap.ic_lock_alarm_door_is_unlocked;
                        break;
                    case 19:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage70);//逻辑模式
                        msgPara.imageErrorId = R.mipmap.ic_lock_alarm_door_locked;
                        break;
                    case 20:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage38);
                        msgPara.imageErrorId = R.mipmap.ic_device_lock;
                        break;
                    case 21:
                        // This icon choice only survives when app_user is empty, because a
                        // non-empty app_user is overwritten with the same icon at the end.
                        if (TextUtils.isEmpty(app_user))
                            msgPara.imageErrorId = R.mipmap.ic_other_unlock;
                        else
                            msgPara.imageErrorId = R.mipmap.ic_device_with_pic;

                        int content_int = -1;
                        try {
                            content_int = Integer.parseInt(lockEventInfo.getContent(), 16);
                        } catch (Exception e) {
                            AppLog.logDebug(TAG, "parseEventLockPush: content>> " + lockEventInfo.getContent() + ">>" + e);
                        }
                        // Content not listed, such as 16 or -1 after a failed parse, keeps the
                        // default text with the icon chosen above.
                        switch (content_int) {
                            case 0://指纹开锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage311);
                                msgPara.imageErrorId = R.mipmap.ic_fingerprint_unlock;
                                break;
                            case 1://密码开锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage312);
                                msgPara.imageErrorId = R.mipmap.ic_password_unlock;
                                break;
                            case 2://卡开锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage313);
                                msgPara.imageErrorId = R.mipmap.ic_card_unlock;
                                break;
                            case 3://蓝牙/手机锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage314);
                                msgPara.imageErrorId = R.mipmap.ic_telecontrol_unlock;
                                break;
                            case 4://机械钥匙开锁
                                msgPara.text = AppContext.getString(R.string.NewLanguage315);
                                msgPara.imageErrorId = R.mipmap.ic_key_unlock;
                                break;
                            case 5://机械钥匙反锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage316);
                                msgPara.imageErrorId = R.mipmap.ic_pupil_unlock;
                                break;
                            case 6://机械钥匙关锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage317);
                                msgPara.imageErrorId = R.mipmap.ic_palm_print_unlock;
                                break;
                            case 7://指纹按按键关锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage318);
                                msgPara.imageErrorId = R.mipmap.ic_finger_vein_unlock;
                                break;
                            case 8://传感器开锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.HistoryViewLanguage50);
                                msgPara.imageErrorId = R.mipmap.ic_face_unlock;
                                break;
                            case 9://远程开锁
                                // getRemoteUserName returns the lockName with a trailing space, or
                                // "". With lockName "Ann" the text becomes "Ann" followed by two
                                // spaces and then the message. With no lockName it starts with a
                                // space.
                                msgPara.text = getRemoteUserName(lockEventInfo) + " " + AppContext.getString(R.string.NewLanguage319);
                                msgPara.imageErrorId = R.mipmap.ic_app_unlock;
                                break;
                            case 10://远程关锁
                                msgPara.text = AppContext.getString(R.string.NewLanguage94);
                                msgPara.imageErrorId = R.mipmap.ic_indoor_unlock;
                                break;
                            case 11://手机按键关锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage147);
                                msgPara.imageErrorId = R.mipmap.ic_lock_combination_unlock;
                                break;
                            case 12://临时密码开锁
                                // Looks for a temporary password whose time window contains
                                // strTime. Its name replaces name_tmp only when one is found.
                                String tempPasswordName = getTempPasswordName(serverID, strTime, lockEventInfo);
                                if (TextUtils.isEmpty(tempPasswordName)) {
                                    msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage148);
                                } else {
                                    msgPara.text = tempPasswordName + " " + AppContext.getString(R.string.NewLanguage148);
                                }
                                msgPara.imageErrorId = R.mipmap.ic_lock_temporary_password_unlock;
                                break;
                            case 13://参数改变
                                msgPara.text = AppContext.getString(R.string.NewLanguage279);
                                msgPara.imageErrorId = R.mipmap.ic_mechanical_unlock;
                                break;
                            // Cases 14 and 15 change only the text; the icon stays as chosen for
                            // case 21.
                            case 14://班长按键开锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewUILanguage98);
                                break;
                            case 15://班长按键关锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewUILanguage99);
                                break;
                            case 17://蓝牙远程开锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewUILanguage265);
                                msgPara.imageErrorId = R.mipmap.ic_app_unlock;
                                break;
                            case 18://蓝牙远程关锁
                                msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewUILanguage557);
                                msgPara.imageErrorId = R.mipmap.ic_password_unlock;

                                break;
                        }
                        break;
                    case 22:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage82);//电池电压过低，请及时更换电池
                        // No icon is set here. Without an app user it keeps ic_device_no_pic; with
                        // one, the final override applies.
                        break;
                    case 23:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage87);
                        msgPara.imageErrorId = R.mipmap.ic_frozen_fingerprint_unlock;
                        break;
                    case 24:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage88);
                        msgPara.imageErrorId = R.mipmap.ic_frozen_fingerprint_unlock;
                        break;
                    case 25:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage89);
                        msgPara.imageErrorId = R.mipmap.ic_lock_alarm_demolition_alarm;
                        break;
                    case 26:
                        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage90);
                        msgPara.imageErrorId = R.mipmap.ic_lock_alarm_hijacking_alarm;
                        break;
                    case 27:
                        msgPara.text = name_tmp + " " + AppContext.getString(R.string.HistoryViewLanguage91);
                        msgPara.imageErrorId = R.mipmap.ic_lock_alarm_information_change;
                        break;
                    case 28://恢复出厂设置
                        msgPara.text = AppContext.getString(R.string.NewLanguage146);
                        msgPara.imageErrorId = R.mipmap.ic_deployment_alarm;

                        break;
                    case 29:
                        msgPara.text = AppContext.getString(R.string.NewLanguage225);//撬门报警
                        msgPara.imageErrorId = R.mipmap.ic_frozen_fingerprint_unlock;
                        break;
                    // Same structure as the record builder, but getUserName joins with a space.
                    // Content 255 uses the generic add text with the user name.
                    case 30://用户密码新增
                        msgPara.text = AppContext.getString(R.string.NewLanguage280);
                        msgPara.imageErrorId = R.mipmap.ic_add_lock_user;
                        int content_int_tmp = -1;
                        try {
                            content_int_tmp = Integer.parseInt(lockEventInfo.getContent(), 16);
                        } catch (Exception e) {
                            AppLog.logDebug(TAG, "parseEventLockPush: content>> " + lockEventInfo.getContent() + ">>" + e);
                        }
                        // "ff" parses to 255. Non-hex content leaves -1 and keeps the generic add
                        // text and icon.
                        if (content_int_tmp == 255) {
                            msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage280), lockEventInfo.getUser_id(), name_tmp);
                            msgPara.imageErrorId = R.mipmap.ic_add_lock_user;
                            break;
                        }
                        switch (content_int_tmp) {
                            case 0://密码类型 指纹
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage281), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_add_finger;
                                break;
                            case 1://密码类型 密码
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage282), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_add_password;
                                break;
                            case 2://密码类型 卡片
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage283), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_add_card;
                                break;
                            case 3://密码类型 掌纹
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage284), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_add_remote_control;
                                break;
                            case 4://密码类型 机械钥匙
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage285), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_add_key;
                                break;
                            case 5://密码类型 智能人脸
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage286), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_add_pupil;
                                break;
                            case 6://密码类型 静脉指纹
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage287), lockEventInfo.getUser_id(), name_tmp);

                                msgPara.imageErrorId = R.mipmap.ic_add_palm_print;
                                break;
                            case 7://密码类型 虹膜
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage288), lockEventInfo.getUser_id(), name_tmp);

                                msgPara.imageErrorId = R.mipmap.ic_add_finger_vein;
                                break;
                            case 8://密码类型 蓝牙RFID卡
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage289), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_add_face;

                                break;
                        }

                        break;
                    // Delete event. Content 255 gives the generic delete text plus the user name;
                    // unknown content keeps the generic text and icon.
                    case 31://用户密码删除
                        msgPara.text = AppContext.getString(R.string.NewLanguage290);
                        msgPara.imageErrorId = R.mipmap.ic_delete_lock_user;
                        int content_int_tmp1 = -1;
                        try {
                            content_int_tmp1 = Integer.parseInt(lockEventInfo.getContent(), 16);
                        } catch (Exception e) {
                            AppLog.logDebug(TAG, "parseEventLockPush: content>> " + lockEventInfo.getContent() + ">>" + e);
                        }
                        if (content_int_tmp1 == 255) {
                            msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage290), lockEventInfo.getUser_id(), name_tmp);
                            msgPara.imageErrorId = R.mipmap.ic_delete_lock_user;
                            break;
                        }
                        switch (content_int_tmp1) {
                            case 0://密码类型 指纹
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage291), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_finger;
                                break;
                            case 1://密码类型 密码
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage292), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_password;
                                break;
                            case 2://密码类型 卡片
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage293), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_card;
                                break;
                            case 3://密码类型 掌纹
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage294), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_remote_control;
                                break;
                            case 4://密码类型 机械钥匙
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage295), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_key;
                                break;
                            case 5://密码类型 智能人脸
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage296), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_pupil;
                                break;
                            case 6://密码类型 静脉指纹
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage297), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_palm_print;
                                break;
                            case 7://密码类型 虹膜
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage298), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_finger_vein;
                                break;
                            case 8://密码类型 蓝牙RFID卡
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage299), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_face;
                                break;
                        }

                        break;
                    // Password-change event. Its icon starts as the delete-user icon and stays
                    // that way for content 255.
                    case 32://用户密码修改
                        msgPara.text = AppContext.getString(R.string.NewLanguage300);
                        msgPara.imageErrorId = R.mipmap.ic_delete_lock_user;
                        int content_int_tmp2 = -1;
                        try {
                            content_int_tmp2 = Integer.parseInt(lockEventInfo.getContent(), 16);
                        } catch (Exception e) {
                            AppLog.logDebug(TAG, "parseEventLockPush: content>> " + lockEventInfo.getContent() + ">>" + e);
                        }
                        // As in the record builder, the 255 path shows no user name.
                        if (content_int_tmp2 == 255) {
                            msgPara.text = AppContext.getString(R.string.NewLanguage300);
                            msgPara.imageErrorId = R.mipmap.ic_delete_lock_user;
                            break;
                        }
                        switch (content_int_tmp2) {
                            case 0://密码类型 指纹
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage301), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_finger;
                                break;
                            case 1://密码类型 密码
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage302), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_password;
                                break;
                            case 2://密码类型 卡片
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage303), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_card;
                                break;
                            case 3://密码类型 掌纹
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage304), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_remote_control;
                                break;
                            case 4://密码类型 机械钥匙
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage305), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_key;
                                break;
                            case 5://密码类型 智能人脸
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage306), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_pupil;
                                break;
                            case 6://密码类型 静脉指纹
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage307), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_palm_print;
                                break;
                            case 7://密码类型 虹膜
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage308), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_finger_vein;
                                break;
                            case 8://密码类型 蓝牙RFID卡
                                msgPara.text = getUserName(AppContext.getString(R.string.NewLanguage309), lockEventInfo.getUser_id(), name_tmp);
                                msgPara.imageErrorId = R.mipmap.ic_delete_face;
                                break;
                        }
                        break;
                    case 33:
                        // Remote lock event. The name comes from lockName rather than name_tmp, so
                        // a LOCK_PUSH event with no app user shows text that starts with a space.
                        msgPara.text = getRemoteUserName(lockEventInfo) + " " + AppContext.getString(R.string.NewLanguage310);
                        msgPara.imageErrorId = R.mipmap.ic_device_lock;
                        break;
                    case 34:
                        msgPara.text = AppContext.getString(R.string.NewLanguage435);//常关模式
                        msgPara.imageErrorId = R.mipmap.ic_departure_pattern_open;
                        break;
                    case 35:
                        msgPara.text = AppContext.getString(R.string.NewLanguage436);//常开模式
                        msgPara.imageErrorId = R.mipmap.ic_departure_pattern_off;
                        break;
                    case 36:
                        msgPara.text = AppContext.getString(R.string.NewUILanguage97);
                        msgPara.imageErrorId = R.mipmap.ic_frozen_fingerprint_unlock;

                        break;
                    case 37:
                        msgPara.text = AppContext.getString(R.string.NewUILanguage274);//定时自动关闭
                        msgPara.imageErrorId = R.mipmap.ic_device_ring;

                        break;
                    case 38:
                        msgPara.text = AppContext.getString(R.string.NewUILanguage564);//钥匙伴侣锁存失败
                        msgPara.imageErrorId = R.mipmap.ic_device_idle_long;
                        break;
                }
                break;
            }
            // Event types here are matched as literal strings, not hex. Alarm "15" and remind "16"
            // have no branch and keep the default text.
            case EVENT_LOCK: {
                msgPara.text = AppContext.getString(R.string.HistoryViewLanguage92);
                String event_type = lockEventInfo.getEvent_type();
                if (EVENT_TYPE_ADD_USER.equals(event_type)) {
                    msgPara.text = String.format(AppContext.getString(R.string.DeviceViewLanguage11), name_tmp);//新增用户
                    msgPara.imageErrorId = R.mipmap.ic_add_lock_user;
                } else if (EVENT_TYPE_DELETE_USER.equals(event_type)) {
                    msgPara.text = String.format(AppContext.getString(R.string.DeviceViewLanguage12), name_tmp);//删除用户
                    msgPara.imageErrorId = R.mipmap.ic_delete_lock_user;
                } else if (EVENT_TYPE_CHANGE_PASSWORD.equals(event_type)) {
                    // The text changes but no icon is set, so the icon from before the switch
                    // stays.
                    msgPara.text = AppContext.getString(R.string.HistoryViewLanguage7);//修改密码
                } else if (EVENT_TYPE_LOCK.equals(event_type)) {
                    msgPara.text = AppContext.getString(R.string.HistoryViewLanguage38);
                    msgPara.imageErrorId = R.mipmap.ic_device_lock;

                } else if (EVENT_TYPE_UNLOCK.equals(event_type)) {
                    msgPara.text = AppContext.getString(R.string.LiveViewLanguage22);//开锁
                    if (TextUtils.isEmpty(app_user))
                        msgPara.imageErrorId = R.mipmap.ic_other_unlock;
                    else
                        msgPara.imageErrorId = R.mipmap.ic_device_with_pic;
                    // A switch on a null content throws NullPointerException. Unlisted content
                    // keeps the plain unlock text and the icon picked just above.
                    switch (lockEventInfo.getContent()) {
                        case UNLOCK_TYPE_PASSWORD:
                            msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage312);
                            msgPara.imageErrorId = R.mipmap.ic_password_unlock;
                            break;
                        case UNLOCK_TYPE_APP:
                            msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage319);
                            msgPara.imageErrorId = R.mipmap.ic_app_unlock;
                            break;
                        case UNLOCK_TYPE_FINGLEPRINT:
                            msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage311);
                            msgPara.imageErrorId = R.mipmap.ic_fingerprint_unlock;
                            break;
                        case UNLOCK_TYPE_CARD:
                            msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage313);
                            msgPara.imageErrorId = R.mipmap.ic_card_unlock;
                            break;
                        case UNLOCK_TYPE_KEY:
                            msgPara.text = name_tmp + " " + AppContext.getString(R.string.NewLanguage315);
                            msgPara.imageErrorId = R.mipmap.ic_key_unlock;
                            break;
                        case UNLOCK_TYPE_FACE:
                            msgPara.text = name_tmp + " " + AppContext.getString(R.string.HistoryViewLanguage50);
                            msgPara.imageErrorId = R.mipmap.ic_face_unlock;
                            break;
                    }
                }

                break;
            }
        }
        // Runs after every branch, so a non-empty app_user replaces whatever icon a case set.
        if (!TextUtils.isEmpty(app_user)) {
            msgPara.imageErrorId = R.mipmap.ic_device_with_pic;
            return msgPara;
        }


        return msgPara;
    }

    /**
     * app指定用户名，现在都用用户备注名
     */
    public static String getEventUserName(String name, int id, String remarks) {
        // Appends the remarks after " - " unless the id is 65535. Example: "Added", 3, "Bob" gives
        // "Added - Bob", while "Added", 65535, "Bob" stays "Added".
        String user_name = name;

        if (id != 65535) {
            user_name = user_name + " - " + remarks;
        }


        return user_name;
    }


    /**
     * 设置app用户名
     */
    private static String getRemoteUserName(LockEventInfo lockEventInfo) {
        // Returns the lockName with a trailing space, or "" when the event is null or has no
        // lockName. Callers concatenate it directly.
        String appUser = "";
        if (lockEventInfo != null && !TextUtils.isEmpty(lockEventInfo.getLockName()))
            appUser = lockEventInfo.getLockName() + " ";
        return appUser;
    }

    /**
     * Queries the passwords saved for this user id under the current account, server and serverID.
     * It returns the name of the first one whose inclusive [begin_time, end_time] window contains
     * strTime, else "". Example: window 100-200 with strTime 200 matches. strTime must use the
     * same units as those fields.
     */
    @Nullable
    public static String getTempPasswordName(String serverID, long strTime, LockEventInfo lockEventInfo) {
        if (lockEventInfo == null) return "";

        final List<PasswordEntity2> passList = PasswordDB2.getInstance()
                .passwordDao().queryPasswords(App.getCurrentUserId(), ServerConfig.getServerId(),
                        serverID, lockEventInfo.getUser_id());
        if (passList != null && passList.size() > 0) {
            for (PasswordEntity2 password2 : passList) {
                if (strTime >= password2.getBegin_time()
                        && strTime <= password2.getEnd_time()) {
                    return password2.getName();
                }
            }

        }
        return "";
    }

    /**
     * app指定用户名，现在都用用户备注名
     */
    public static String getUserName(String name, int id, String remarks) {
        // Same rule as getEventUserName but joined by a single space. Example: "Added", 4, "Eve"
        // gives "Added Eve".
        String user_name = name;

        if (id != 65535) {
            user_name = user_name + " " + remarks;
        }

        return user_name;
    }


    /**
     * 获取用户备注名
     */
    public static String getUserRemarks(String serverID, LockEventInfo lockEventInfo, String name) {
        // Precedence: a non-empty explicit name, then lockName for BLE_PUSH events, then the App
        // lookup by user id. A null event with no explicit name yields "".
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        String remarks = "";
        if (lockEventInfo == null) return remarks;
        if (EVENT_BLE_PUSH.equals(lockEventInfo.getEvent_device()) && !TextUtils.isEmpty(lockEventInfo.getLockName())) {
            remarks = lockEventInfo.getLockName();
        } else {
            remarks = App.getInstance().getLockUserName(serverID, lockEventInfo.getUser_id());
        }
        return remarks;
    }

    /**
     * 获取用户备注名
     */
    public static String getUserRemarksDefault(String serverID, LockEventInfo lockEventInfo) {
        // Skips the explicit-name and BLE lockName checks. lockEventInfo must not be null, because
        // its user id is read directly.
        return App.getInstance().getLockUserName(serverID, lockEventInfo.getUser_id());
    }

    // 连接app事件
    public static boolean isConnectedAppEvent(int event_type, int event_content) {
        // Takes codes already decoded from hex. Event 21 counts only with content 9 or 17; event
        // 33 counts with any content. Example: (21, 17) gives true and (21, 12) gives false.
        switch (event_type) {
            case 21:
                if (event_content == 9 || event_content == 17) {
                    return true;
                }
                break;
            case 33:
                return true;
        }
        return false;
    }

    /**
     * 是否远程开锁
     */
    public static boolean isRemoteUnlockType(LockEventInfo lockEventInfo) {
        // True only for a LOCK_PUSH event whose type parses to 0x15 and whose content parses to 9,
        // such as "15" with "09". Content 17 does not count here, although isConnectedAppEvent
        // accepts it.
        if (lockEventInfo == null) return false;
        if (EVENT_LOCK_PUSH.equals(lockEventInfo.getEvent_device())) {
            String event_type = lockEventInfo.getEvent_type();
            int event_type_int = -1;
            try {
                event_type_int = Integer.parseInt(event_type, 16);
            } catch (Exception e) {
                AppLog.logDebug(TAG, "parseEventLockPush:event_type >> " + event_type + ">>" + e);
            }
            if (event_type_int == 0x15) {
                int content_int = -1;
                try {
                    content_int = Integer.parseInt(lockEventInfo.getContent(), 16);
                } catch (Exception e) {
                    AppLog.logDebug(TAG, "parseEventLockPush: content>> " + lockEventInfo.getContent() + ">>" + e);
                }
                if (content_int == 9) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same checks as isRemoteUnlockType, but for content 12, so "15" with "0c" or "c" gives true.
     * Any BLE_PUSH or LOCK event gives false.
     */
    public static boolean isTempPsdEvent(LockEventInfo lockEventInfo) {
        if (lockEventInfo == null) return false;
        if (EVENT_LOCK_PUSH.equals(lockEventInfo.getEvent_device())) {
            String event_type = lockEventInfo.getEvent_type();
            int event_type_int = -1;
            try {
                event_type_int = Integer.parseInt(event_type, 16);
            } catch (Exception e) {
                AppLog.logDebug(TAG, "parseEventLockPush:event_type >> " + event_type + ">>" + e);
            }
            if (event_type_int == 0x15) {
                int content_int = -1;
                try {
                    content_int = Integer.parseInt(lockEventInfo.getContent(), 16);
                } catch (Exception e) {
                    AppLog.logDebug(TAG, "parseEventLockPush: content>> " + lockEventInfo.getContent() + ">>" + e);
                }
                if (content_int == 12) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否有app平台用户名
     */
    public static boolean isUserNameEvent(LockEventInfo lockEventInfo) {
        // True for LOCK_PUSH type 0x15 with content 9, or for type 0x21, the string "21", with any
        // content. Unparsable values become -1 and give false.
        if (lockEventInfo == null) return false;
        if (EVENT_LOCK_PUSH.equals(lockEventInfo.getEvent_device())) {
            String event_type = lockEventInfo.getEvent_type();
            int event_type_int = -1;
            try {
                event_type_int = Integer.parseInt(event_type, 16);
            } catch (Exception e) {
                AppLog.logDebug(TAG, "parseEventLockPush:event_type >> " + event_type + ">>" + e);
            }
            if (event_type_int == 0x15) {
                int content_int = -1;
                try {
                    content_int = Integer.parseInt(lockEventInfo.getContent(), 16);
                } catch (Exception e) {
                    AppLog.logDebug(TAG, "parseEventLockPush: content>> " + lockEventInfo.getContent() + ">>" + e);
                }
                if (content_int == 9) {
                    return true;
                }
            } else if (event_type_int == 0x21) {
                return true;
            }
        }
        return false;
    }

    public String getApp_user() {
        return app_user;
    }

    public String getContent() {
        return content;
    }

    public String getEvent_device() {
        return event_device;
    }

    public String getEvent_type() {
        return event_type;
    }

    /**
     * Holds whatever initLocalName or setLockName last stored. It is "" until a name is resolved.
     */
    public String getLockName() {
        return lockName;
    }

    public String getOther() {
        return other;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Resets lockName, then resolves it from app_user. A case-insensitive match with the current
     * username gives the fixed NewLanguage120 string. Otherwise the first friend whose account
     * matches gives its nickname. With neither match, the raw app_user stays.
     */
    public void initLocalName() {
        lockName = "";
        if (!TextUtils.isEmpty(app_user)) {

            lockName = app_user;
            final UserInfo userInfo = App.getInstance().getUserInfo();
            // The friends database is queried only when the account is not the current user's own.
            if (userInfo != null && app_user.equalsIgnoreCase(userInfo.getUsername())) {
                lockName = AppContext.getString(R.string.NewLanguage120);
            } else {
                final List<FriendEntity> list = FriendsDB2.getInstance().getDao().getFriendByAccount(App.getCurrentUserId()
                        , ServerConfig.getServerId(), 0, app_user);
                if (list != null && list.size() > 0) {
                    lockName = list.get(0).getNickName();
                }
            }
        }
    }

    /**
     * Does not refresh lockName. Call initLocalName afterwards so names and the remote-user text
     * follow the new account.
     */
    public void setApp_user(String app_user) {
        this.app_user = app_user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvent_device(String event_device) {
        this.event_device = event_device;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    /**
     * Overrides the resolved name. A later initLocalName call replaces it again.
     */
    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * Called by analysisData after construction. 0 means the payload had no usable timestamp.
     */
    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    /**
     * Changes the key used by getTempPasswordName and the remarks lookup, but leaves the stored
     * user_name unchanged.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}

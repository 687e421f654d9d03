/*
 * Room row for one device event message, also read from JSON through matching Gson names, keyed by
 * server_id, user_id and id together. Only the annotated columns are stored; the @Ignore fields
 * are derived in memory by initOtherPara. initOtherPara decodes the Base64 img into imgUrl, reads
 * the child device and orientation from info, and parses lock event data for types 5 and 6. It
 * then builds local media paths and finally calls resetMsgPara to cache the display text and
 * fallback image. Callers must run it before reading those fields, or they stay null or default.
 * Static helpers parse child-device JSON and decide whether a lock event's nickname may be edited.
 */
package com.renvovio.wxdoorbell.sqlcipher.message;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.model.ChildDevice;
import com.renvovio.wxdoorbell.model.LockEventInfo;
import com.renvovio.wxdoorbell.model.MediaVo;
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockServerDB2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import resources.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;

import app.media.AppUtils;
import app.media.AppLog;

/**
 * A row is unique only by the triple of server_id, user_id and id, so the same id may appear once
 * per server and user pair.
 */
@Entity(tableName = "dingding_message_list2.db",primaryKeys = {"server_id","user_id","id"})
public class MessageEntity implements Serializable {

    // The two values written to db_data_mark.
    public static final int MARK_DEFAULT = 0;
    public static final int MARK_DATA_END = 1;

    // Turns a message's type code into display text and a fallback image resource. Text and image
    // are preset to the generic pair, so a null message returns them unchanged. type must be
    // non-null, because switching on a null String throws NullPointerException. Types 5 and 6 read
    // the parsed lock event and imgUrl, so their result depends on initOtherPara having run.
    public static MsgPara getErrorIdAndTextId(MessageEntity msg){
        MsgPara msgPara = new MsgPara();
        msgPara.text = AppContext.getString(R.string.HistoryViewLanguage3);
        msgPara.imageErrorId = R.mipmap.ic_default_pic;
        if (msg == null)
            return msgPara;
        String type = msg.getType();
        switch (type){
            case "0":
                msgPara.text = AppContext.getString( R.string.HistoryViewLanguage4);
                msgPara.imageErrorId = R.mipmap.ic_pir;
                break;
            case "1":
                msgPara.text = AppContext.getString( R.string.HistoryViewLanguage5);
                msgPara.imageErrorId = R.mipmap.ic_device_ring;
                break;
            case "2":
                msgPara.text = AppContext.getString( R.string.HistoryViewLanguage32);
                msgPara.imageErrorId = R.mipmap.ic_fingerprint_unlock;
                break;
            case "3":
                msgPara.text = AppContext.getString( R.string.HistoryViewLanguage33);
                msgPara.imageErrorId = R.mipmap.ic_password_unlock;
                break;
            case "4":
                msgPara.text = AppContext.getString( R.string.HistoryViewLanguage95);
                msgPara.imageErrorId = R.mipmap.ic_low_power;
                break;
            case "5":    // 门铃信息
            case "6":    // 门锁信息
                // Null when parseLockEventInfo has not run or produced nothing; the generic lock
                // text is then used instead of the per-event text.
                LockEventInfo eventInfo = msg.getLockEventInfo();
                if (eventInfo != null) {
                    return LockEventInfo.getEventTypeMsgPara(msg.getUid(), msg.getImgUrl(), msg.getTime_stamp(), eventInfo,msg.getRemarks());
                }
                msgPara.text = AppContext.getString( R.string.HistoryViewLanguage92);
                // TextUtils.isEmpty also treats a null imgUrl as empty, so a message whose img was
                // never decoded gets the no-picture icon.
                if (TextUtils.isEmpty(msg.getImgUrl())){
                    msgPara.imageErrorId = R.mipmap.ic_device_no_pic;
                }else {
                    msgPara.imageErrorId = R.mipmap.ic_device_with_pic;
                }

                break;
            case "8":
                msgPara.text = AppContext.getString( R.string.NewLanguage72);
                msgPara.imageErrorId = R.mipmap.ic_low_temp;
                break;
            case "9":
                msgPara.text = AppContext.getString( R.string.NewLanguage71);
                msgPara.imageErrorId = R.mipmap.ic_high_temp;
                break;
            case "10":
                msgPara.text = AppContext.getString( R.string.NewLanguage73);
                msgPara.imageErrorId = R.mipmap.ic_noise;
                break;
            case "11":
                msgPara.text = AppContext.getString( R.string.NewLanguage326);
                msgPara.imageErrorId = R.mipmap.ic_emergency_call;
                break;
            case "12":
                msgPara.text = AppContext.getString( R.string.NewLanguage327);
                msgPara.imageErrorId = R.mipmap.ic_stay_alarm;
                break;
            case "13":
                msgPara.text = AppContext.getString( R.string.NewLanguage410);
                msgPara.imageErrorId = R.mipmap.ic_indoor_call;
                break;
            case "20":
                msgPara.text = AppContext.getString( R.string.HistoryViewLanguage83);
                msgPara.imageErrorId = R.mipmap.ic_device_offline;
                break;
            // Catches every code not listed, such as "7", and gives the same pair as a null
            // message.
            default:
                msgPara.text = AppContext.getString( R.string.HistoryViewLanguage3);
                msgPara.imageErrorId = R.mipmap.ic_default_pic;
                break;
        }
        return msgPara;
    }
    // Third part of the composite key, together with user_id and server_id.
    @ColumnInfo(name = "id")
    @SerializedName("id")
    private long id;

    @ColumnInfo(name = "uid")
    @SerializedName("uid")
    private String uid;

    @ColumnInfo(name = "event_guid")
    @SerializedName("event_guid")
    private String event_guid;

    @ColumnInfo(name = "time")
    @SerializedName("time")
    private String time;

    @ColumnInfo(name = "type")
    @SerializedName("type")
    private String type;

    // Base64 text; initImgUrlPara decodes it into imgUrl. For type 5 it is also the source that
    // parseLockEventInfo analyses.
    @ColumnInfo(name = "img")
    @SerializedName("img")
    private String img;

    // In initOtherPara, 1 and 2 select an mp4 plus a png thumbnail, 1 also caps the size with
    // video_size, and any other value selects a png only.
    @ColumnInfo(name = "video_status")
    @SerializedName("video_status")
    private int video_status;

    @ColumnInfo(name = "endtime")
    @SerializedName("endtime")
    private long endtime;

    @ColumnInfo(name = "starttime")
    @SerializedName("starttime")
    private long starttime;

    @ColumnInfo(name = "width")
    @SerializedName("width")
    private int width;

    @ColumnInfo(name = "height")
    @SerializedName("height")
    private int height;

    // Encoded payload passed through AppUtils.decodeInfo to get JSON holding "device" and
    // "orientation". For type 6 it is the lock event data instead.
    @ColumnInfo(name = "info")
    @SerializedName("info")
    private String info;

    // Combined with uid to name the local media files in initOtherPara.
    @ColumnInfo(name = "time_stamp")
    @SerializedName("time_stamp")
    private long time_stamp;

    @ColumnInfo(name = "name")
    @SerializedName("name")
    private String name;

    // Stored value only; getEvent_user_id returns the lock event's user id instead whenever one
    // was parsed.
    @ColumnInfo(name = "event_user_id")
    @SerializedName("event_user_id")
    private String event_user_id;

    @ColumnInfo(name = "member_type")
    @SerializedName("member_type")
    private int member_type;

    // resetMsgPara may replace this with a non-empty remark looked up in LockServerDB2.
    @ColumnInfo(name = "remarks")
    @SerializedName("remarks")
    private String remarks;

    @ColumnInfo(name = "video_size")
    @SerializedName("video_size")
    private long video_size;

    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    private long user_id;

    @ColumnInfo(name = "server_id")
    @SerializedName("server_id")
    private int server_id;

    /**
     * 数据标识：
     * 0 - 默认
     * 1 - 表示已经到尽头了
     */
    @ColumnInfo(name = "db_data_mark")
    @SerializedName("db_data_mark")
    private int db_data_mark;

    // getVideoUrl reports null here as an empty string.
    @ColumnInfo(name = "m_oss_url")
    @SerializedName("m_oss_url")
    private String m_oss_url;

    // 以下为不存入数据库的辅助字段
    @Ignore
    private int orientation = 0;

     // Set only for types 5 and 6 by parseLockEventInfo, and cleared to null for other types.
     @Ignore
     private LockEventInfo lockEventInfo = null;

    @Ignore
    private ChildDevice childDevice = null;

    @Ignore
    private MediaVo mediaVo = null;

    // Null until initImgUrlPara or initOtherPara runs, and "" when img cannot be decoded.
    @Ignore
    private String imgUrl = null;

    // Cached result of getErrorIdAndTextId; null until resetMsgPara runs.
    @Ignore
    public MsgPara msgPara = null;


    // Decodes info, reads the "device" value as a string, and parses that string again as JSON
    // with "name" and "id". For example, device "{\"name\":\"A\",\"id\":3}" gives ChildDevice("A",
    // 3). It returns null for an empty decoded string or any missing key or parse error.
    public static ChildDevice getFireflyDeviceInfo(String info) {
        String originalStr = AppUtils.decodeInfo(info);
        if(originalStr.equals("")){
            return null;
        }
        try {
            JSONObject dataJson = new JSONObject(originalStr);
            String deviceStr = dataJson.getString("device");

            JSONObject deviceJson = new JSONObject(deviceStr);
            String deviceName = deviceJson.getString("name");
            int deviceId = deviceJson.getInt("id");
            return new ChildDevice(deviceName, deviceId);

        }catch (Exception ignored){
        }
        return null;
    }

    /**
     * 解析包含多个子设备的JSON数组
     */
    public static List<ChildDevice> getFireflyDeviceInfoArrayNomrmal(String info) {
        // Unlike getFireflyDeviceInfo, the input is parsed as plain JSON without going through
        // AppUtils.decodeInfo. Parsing stops at the first bad element but keeps those already
        // added. So three elements whose second lacks "device" yield a one-item list.
        if (TextUtils.isEmpty(info)){
            return null;
        }
        List<ChildDevice> childDeviceList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(info);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                String deviceStr = object.getString("device");
                JSONObject deviceJson = new JSONObject(deviceStr);
                String deviceName = deviceJson.getString("name");
                int deviceId = deviceJson.getInt("id");
                childDeviceList.add(new ChildDevice(deviceName, deviceId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return childDeviceList;

    }

    /**
     * 判断事件的昵称是否可编辑
     *
     * @return true - 可编辑；false=不可编辑
     */
    public static boolean messageCanModifyName(MessageEntity entity) {
        // Stays false unless every gate passes: an event user id, a parsed lock event, an
        // event_device of LOCK_PUSH or BLE_PUSH, and an editable event type.
        boolean result = false;
        if (entity == null)
            return false;
        if (TextUtils.isEmpty(entity.getEvent_user_id()))
            return result;
        if (entity.getLockEventInfo() == null)
            return result;
        String event_device = entity.getLockEventInfo().getEvent_device();
        if (!("LOCK_PUSH".equals(event_device) || "BLE_PUSH".equals(event_device)))
            return result;

        String event_type = entity.getLockEventInfo().getEvent_type();
        int llevent_type = -1;
        try {
            // event_type is hex text, e.g. "15" becomes 0x15 (21). Unparseable text leaves -1,
            // which matches no case, so the result is false.
            llevent_type = Integer.parseInt(event_type, 16);
        } catch (Exception e) {
            AppLog.logDebug("TAG", "parseEventLockPush:" + "event_type >> " + event_type + ">>" + e);
        }

        switch (llevent_type) {
            case 0x08:
                result = true;
                break;
            case 0x0b:
            case 0x0c:
            case 0x0d:
                result = true;
                break;
            case 0x15:////////  锁内容为0x09、0x0c或0x11时不可编辑
                try {
                    // The 9, 12 and 17 checked below are 0x09, 0x0c and 0x11. If the content is
                    // not hex, llevent_type keeps 0x15, and the event counts as editable.
                    llevent_type = Integer.parseInt(entity.getLockEventInfo().getContent(), 16);
                } catch (Exception e) {
                }
                if (llevent_type != 9 && llevent_type != 12 && llevent_type != 17) {
                    result = true;
                }
                break;
            case 0x1b:
                result = true;
                break;
            case 0x1e:
            case 0x1f:
            case 0x20:
                try {
                    // Content "ff" or lock user id 65535 blocks editing. Unparseable content
                    // leaves the event type value here, so only the user id check can block.
                    llevent_type = Integer.parseInt(entity.getLockEventInfo().getContent(), 16);
                } catch (Exception e) {
                }
                if (llevent_type == 0xff || entity.getLockEventInfo().getUser_id() == 65535) {
                    break;
                }
                result = true;
                break;
        }

        return result;
    }


    public ChildDevice getChildDevice() {
        return childDevice;
    }

    public String getChildDeviceName() {
        // Returns the name with a leading "-", e.g. "-Hall", or "" when no child device was
        // parsed.
        if (childDevice != null) {
            return "-" + childDevice.getName();
        } else {
            return "";
        }
    }

    public int getDb_data_mark() {
        return db_data_mark;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getEvent_guid() {
        return event_guid;
    }

    public String getEvent_user_id() {
        // 这个的优先级要高
        if (lockEventInfo != null) {
            // Once a lock event is parsed, the stored column is never returned, even when the
            // parsed id is 0.
            return String.valueOf(lockEventInfo.getUser_id());
        }
        return event_user_id;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInfo() {
        return info;
    }

    public LockEventInfo getLockEventInfo() {
        return lockEventInfo;
    }

    public String getM_oss_url() {
        return m_oss_url;
    }

    public MediaVo getMediaVo() {
        return mediaVo;
    }

    public int getMember_type() {
        return member_type;
    }

    // Picks the list icon for a type, grouping codes such as "0" with "12" and "2" with "6".
    // Unlisted codes like "8" get the generic icon, and a null type throws.
    public int getMessageImageType() {
        int imageTypeId;
        switch (type) {
            case "0":
            case "12":
                imageTypeId = R.mipmap.ic_message_active_alarm;
                break;
            case "1":
            case "11":
            case "13":
                imageTypeId = R.mipmap.ic_message_doorbell_call;
                break;
            case "2":
            case "3":
            case "5":
            case "6":
                imageTypeId = R.mipmap.ic_message_lock_event;
                break;
            case "4":
                imageTypeId = R.mipmap.ic_message_power_alarm;
                break;
            case "20":
                imageTypeId = R.mipmap.ic_message_device_offline;
                break;
            default:
                imageTypeId = R.mipmap.ic_message_other;
                break;
        }
        return imageTypeId;
    }

    public String getName() {
        return name;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getServer_id() {
        return server_id;
    }

    public long getStarttime() {
        return starttime;
    }

    public String getTime() {
        return time;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getVideoUrl() {
        // Never returns null, so callers can pass the result on without a null check.
        if (TextUtils.isEmpty(m_oss_url))
            return "";
        return m_oss_url;
    }

    public long getVideo_size() {
        return video_size;
    }

    public int getVideo_status() {
        return video_status;
    }

    public int getWidth() {
        return width;
    }

    // Refreshes only imgUrl. A null or malformed img makes the decode throw, the exception is
    // caught, and imgUrl becomes "". trim strips whitespace around the decoded text.
    public void initImgUrlPara() {
        try {
            imgUrl = new String(Base64.decode(img, Base64.DEFAULT)).trim();
        } catch (Exception e) {
            Log.e("EventInfo>>", "EventInfo: imgUrl error");
            imgUrl = "";
        }
    }

    // The order matters. imgUrl and lockEventInfo must be set before resetMsgPara, because both
    // the remark lookup and getErrorIdAndTextId read them. childDevice is overwritten here even if
    // setChildDevice was called earlier.
    public void initOtherPara() {
        try {
            imgUrl = new String(Base64.decode(img, Base64.DEFAULT)).trim();
        } catch (Exception e) {
            Log.e("EventInfo>>", "EventInfo: imgUrl error");
            imgUrl = "";
        }

        this.childDevice = getFireflyDeviceInfo(info);

        parseRotationData();

        parseLockEventInfo();

        // The base name comes from uid and time_stamp without an extension. Status 1 gives
        // base.mp4 and base.png with a size cap, status 2 gives the same without the cap, and
        // anything else gives base.png for both.
        String path = MediaVo.folder() + MediaVo.nameFormat(uid, time_stamp, "");
        if (video_status == 1) {
            mediaVo = new MediaVo(path + ".mp4", path + ".png");
            mediaVo.setMaxSize(getVideo_size());
        } else if (video_status == 2) {
            mediaVo = new MediaVo(path + ".mp4", path + ".png");
        } else {
            mediaVo = new MediaVo(path + ".png", path + ".png");
        }

        resetMsgPara();
    }

    /**
     * 从info中解析旋转方向
     */
    public void parseRotationData() {
        // When the decoded info is empty, the previous orientation is kept. When it is JSON
        // without an integer "orientation", the value resets to 0.
        String originalData = AppUtils.decodeInfo(info);
        if (!TextUtils.isEmpty(originalData)) {
            try {
                this.orientation = new JSONObject(originalData).getInt("orientation");
            } catch (Exception e) {
                this.orientation = 0;
            }
        }
    }


    private void parseLockEventInfo() {
        //        1.锁  type == 6, 取info；   data门铃 type == 5,取img；
        switch (this.type) {
            case "5":
                this.lockEventInfo = LockEventInfo.analysisData(this.img);
                break;
            case "6":
                this.lockEventInfo = LockEventInfo.analysisData(this.info);
                break;
            default:
                this.lockEventInfo = null;
        }
    }

    /**
     * 重置下msgPara值
     */
    public void resetMsgPara() {
        // Recomputes without reloading lock-event local names.
        resetMsgPara(false);
    }

    /**
     * 重置下msgPara值
     *
     * @param resetFromLocal true 时先重新初始化锁事件的本地名称
     */
    public void resetMsgPara(boolean resetFromLocal) {
        // When resetFromLocal is true, the lock event's local name is reloaded before the remark
        // lookup. The remark is keyed by the current server, the current user, the device uid and
        // the lock user id. An empty result keeps the existing remarks, and the final msgPara
        // reads them for types 5 and 6.
        if (resetFromLocal && lockEventInfo != null) {
            lockEventInfo.initLocalName();
        }
        if (lockEventInfo != null) {
            String remarks = LockServerDB2.getInstance().queryRemarks(ServerConfig.getServerId(), App.getCurrentUserId(), uid, String.valueOf(lockEventInfo.getUser_id()));
            if (!TextUtils.isEmpty(remarks))
                this.remarks = remarks;
        }

        msgPara = getErrorIdAndTextId(this);
    }

    public void setChildDevice(ChildDevice childDevice) {
        this.childDevice = childDevice;
    }

    public void setDb_data_mark(int db_data_mark) {
        this.db_data_mark = db_data_mark;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setEvent_guid(String event_guid) {
        this.event_guid = event_guid;
    }

    public void setEvent_user_id(String event_user_id) {
        this.event_user_id = event_user_id;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLockEventInfo(LockEventInfo lockEventInfo) {
        this.lockEventInfo = lockEventInfo;
    }

    public void setM_oss_url(String m_oss_url) {
        this.m_oss_url = m_oss_url;
    }

    public void setMediaVo(MediaVo mediaVo) {
        this.mediaVo = mediaVo;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setVideo_size(long video_size) {
        this.video_size = video_size;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Includes the in-memory @Ignore fields as well as the stored columns.
        return "MessageEntity2{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", event_guid='" + event_guid + '\'' +
                ", time='" + time + '\'' +
                ", type='" + type + '\'' +
                ", img='" + img + '\'' +
                ", video_status=" + video_status +
                ", endtime=" + endtime +
                ", starttime=" + starttime +
                ", width=" + width +
                ", height=" + height +
                ", info='" + info + '\'' +
                ", time_stamp=" + time_stamp +
                ", name='" + name + '\'' +
                ", event_user_id='" + event_user_id + '\'' +
                ", member_type=" + member_type +
                ", remarks='" + remarks + '\'' +
                ", video_size=" + video_size +
                ", user_id=" + user_id +
                ", server_id=" + server_id +
                ", db_data_mark=" + db_data_mark +
                ", m_oss_url='" + m_oss_url + '\'' +
                ", orientation=" + orientation +
                ", lockEventInfo=" + lockEventInfo +
                ", childDevice=" + childDevice +
                ", mediaVo=" + mediaVo +
                ", imgUrl='" + imgUrl + '\'' +
                ", msgPara=" + msgPara +
                '}';
    }
}

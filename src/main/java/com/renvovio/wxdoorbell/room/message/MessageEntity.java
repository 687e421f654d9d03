/*
 * A Room row and Gson model for one device message, keyed by server_id, user_id and id together.
 * The persisted strings carry encoded payloads: img holds Base64 text, and info holds JSON with
 * device and orientation data. initOtherPara turns these payloads into the @Ignore fields: imgUrl,
 * childDevice, orientation, lockEventInfo and mediaVo. It must therefore run after the persisted
 * fields are filled, and it parses lockEventInfo before resetMsgPara reads it. The static helpers
 * parse device JSON and decide from lock event codes whether a message's user name may be edited.
 */
package com.renvovio.wxdoorbell.room.message;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.lockset.room.LockServerDB;
import com.renvovio.wxdoorbell.model.ChildDevice;
import com.renvovio.wxdoorbell.model.LockEventInfo;
import com.renvovio.wxdoorbell.model.MediaVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.media.AppLog;
import app.media.AppUtils;

@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
@Entity(tableName = "dingding_message_list.db", primaryKeys = {"server_id", "user_id", "id"})
public class MessageEntity implements Serializable {

    // Values for db_data_mark.
    public static final int MARK_DEFAULT = 0, MARK_DATA_END = 1;

    // Filled by parseRotationData from the "orientation" key of info; stays 0 when that key is
    // absent or invalid.
    @Ignore
    private int orientation = 0;

    // Set only for type "5" or "6". When it is non-null it overrides getEvent_user_id, and
    // resetMsgPara uses it to look up remarks.
    @Ignore
    private LockEventInfo lockEventInfo = null;

    // Parsed from the "device" entry of info; null when that entry is missing or malformed.
    @Ignore
    private ChildDevice childDevice = null;

    // Local file paths derived from uid and time_stamp in initOtherPara.
    @Ignore
    private MediaVo mediaVo = null;

    // The Base64-decoded and trimmed form of img. It is null until initImgUrlPara or initOtherPara
    // runs, and "" if decoding throws.
    @Ignore
    private String imgUrl = null;

    // Public and never assigned inside this class.
    @Ignore
    public MsgPara msgPara = null;
    @ColumnInfo(name = "id")
    @SerializedName("id")
    private long id = 0;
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
    // For type "5" this is also the input to LockEventInfo.analysisData.
    @ColumnInfo(name = "img")
    @SerializedName("img")
    private String img; /*后续图片保存的都是base64加密的*/
    // initOtherPara uses this value to choose the media paths: 1 and 2 give a video with a png
    // cover, and any other value gives a png only.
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
    // JSON text read for "device" and "orientation"; for type "6" it is also the lock event
    // source.
    @ColumnInfo(name = "info")
    @SerializedName("info")
    private String info;
    // Combined with uid to form the local media file name.
    @ColumnInfo(name = "time_stamp")
    @SerializedName("time_stamp")
    private long time_stamp;
    @ColumnInfo(name = "name")
    @SerializedName("name")
    private String name;
    @ColumnInfo(name = "event_user_id")
    @SerializedName("event_user_id")
    private String event_user_id;
    @ColumnInfo(name = "member_type")
    @SerializedName("member_type")
    private int member_type;
    @ColumnInfo(name = "remarks")
    @SerializedName("remarks")
    private String remarks;  /*备注*/
    @ColumnInfo(name = "video_size")
    @SerializedName("video_size")
    private long video_size;  /*视频的大小*/
    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    private long user_id;
    @ColumnInfo(name = "server_id")
    @SerializedName("server_id")
    private int server_id;
    @ColumnInfo(name = "db_data_mark")
    @SerializedName("db_data_mark")
    private int db_data_mark;  /*数据中心标记:如果数据是0则为正常数据，如果数据为1是边缘数据*/
    @ColumnInfo(name = "m_oss_url")
    @SerializedName("m_oss_url")
    private String m_oss_url;

    public MessageEntity() {

    }

    // Parses "device" as text and parses that text again as JSON. Input
    // {"device":"{\"name\":\"Hall\",\"id\":3}"} gives ChildDevice("Hall", 3). Blank input, a
    // missing key or any parse error returns null.
    public static ChildDevice getFireflyDeviceInfo(String text) {
        String trim = AppUtils.trimToEmpty(text);
        if (trim.equals("")) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(trim);
            String dev = json.getString("device");
            json = new JSONObject(dev);
            String name = json.getString("name");
            int id = json.getInt("id");
            return new ChildDevice(name, id);
        } catch (Exception ex) {
            return null;
        }
    }

    // Returns null only for null or empty text. If a parse error happens partway, the exception is
    // swallowed and the list keeps the entries read so far: if element 2 of 3 is bad, the list
    // holds one device.
    public static List<ChildDevice> getFireflyDeviceInfoArrayNomrmal(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        List<ChildDevice> mArray = new ArrayList<>();
        JSONArray jsonArray;
        try {

            jsonArray = new JSONArray(text);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject;
                // A non-object element makes this cast throw, which ends the loop through the
                // catch.
                jsonObject = (JSONObject) jsonArray.get(i);
                String dev = jsonObject.getString("device");
                jsonObject = new JSONObject(dev);
                String name = jsonObject.getString("name");
                int id = jsonObject.getInt("id");
                mArray.add(new ChildDevice(name, id));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mArray;
    }

    // Only lock or BLE push events with a lock event qualify. Note that getEvent_user_id returns
    // the lock user id when lockEventInfo is set. The result is true only for the listed codes;
    // any other code, including an unparseable one, falls through with false.
    public static boolean messageCanModifyName(MessageEntity msg) {
        if (msg == null || TextUtils.isEmpty(msg.getEvent_user_id()) || msg.getLockEventInfo() == null) {
            return false;
        }

        String event_device = msg.getLockEventInfo().getEvent_device();
        if (!("LOCK_PUSH".equals(event_device) || "BLE_PUSH".equals(event_device))) {
            return false;
        }

        boolean modifyName = false;

        String event_type = msg.getLockEventInfo().getEvent_type();

        // event type and content are hex strings
        int type = -1;
        try {
            // Event types are hex, so "1B" parses to 27 and allows editing. Text like "ZZ" leaves
            // type at -1.
            type = Integer.parseInt(event_type, 16);
        } catch (Exception e) {
            AppLog.logDebug("TAG", "parseEventLockPush:event_type >> " + event_type + ">>" + e);
        }
        int Content = -1;
        switch (type) {
            case 8:
            case 11:
            case 12:
            case 13:
            case 27:
                modifyName = true;
                break;
            // These are codes 0x1E to 0x20. A content of "FF" (255), or a lock user id of 0xFFFF
            // (65535), blocks editing.
            case 30:
            case 31:
            case 32:
                try {
                    // If content cannot be parsed, Content stays -1, and editing is allowed unless
                    // the user id check fails.
                    Content = Integer.parseInt(msg.getLockEventInfo().getContent(), 16);
                } catch (Exception e) {

                }

                if (Content == 0xFF || msg.getLockEventInfo().getUser_id() == 0xFFFF) {
                    modifyName = false;
                    break;
                }

                modifyName = true;
                break;
            // This is code 0x15. Contents 0x09, 0x0C and 0x11 block editing; any other value,
            // including an unparseable one (-1), allows it.
            case 21:

                try {
                    Content = Integer.parseInt(msg.getLockEventInfo().getContent(), 16);
                } catch (Exception e) {

                }
                switch (Content) {
                    case 0x09:
                    case 0x0C:
                    case 0x11:
                        modifyName = false;
                        break;
                    default:
                        modifyName = true;

                }
                break;


        }
        return modifyName;
    }

    // The source field depends on type: img for "5" and info for "6". Any other type clears the
    // value, so a reparse after a type change drops old lock data.
    private void parseLockEventInfo() {

        switch (type) {
            case "5":
                lockEventInfo = LockEventInfo.analysisData(img);
                break;
            case "6":
                lockEventInfo = LockEventInfo.analysisData(info);
                break;
            default:
                lockEventInfo = null;
                break;
        }
    }

    public ChildDevice getChildDevice() {
        return childDevice;
    }

    public String getChildDeviceName() {
        // Returns "-" plus the name, such as "-Hall", ready to append to a label. Returns "" when
        // there is no child device.
        return childDevice != null ? "-" + childDevice.getName() : "";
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
        // A parsed lock event wins: its numeric user id, such as 12, is returned as "12", and the
        // stored event_user_id is ignored.
        if (lockEventInfo != null) {
            return String.valueOf(lockEventInfo.getUser_id());
        } else {

            return event_user_id;
        }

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

    // Maps the type string to a drawable resource id, so "11" gives the doorbell call icon.
    // Unlisted types use the generic icon.
    public int getMessageImageType() {
        // 根据消息push类型显示图片

        switch (type) {
            case "0":
            case "12":
                return R.mipmap.ic_message_active_alarm;

            case "1":
            case "11":
            case "13":
                return R.mipmap.ic_message_doorbell_call;

            case "2":
            case "3":
            case "5":
            case "6":
                return R.mipmap.msg_video_bg;

            case "4":
                return R.mipmap.ic_message_power_alarm;

            case "20":
                return R.mipmap.img_wake_up;

            default:
                return R.mipmap.ic_message_other;

        }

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

    // Does only the imgUrl step of initOtherPara. The decoded bytes become a String with the
    // platform default charset and are then trimmed.
    public void initImgUrlPara() {
        try {
            imgUrl = new String(Base64.decode(img, Base64.DEFAULT)).trim();
        } catch (Exception e) {
            Log.e("EventInfo>>", "EventInfo: imgUrl error");
            imgUrl = "";
        }
    }

    // Call this after the persisted fields are loaded, because every derived field is computed
    // from img, info, type, uid, time_stamp and video_status.
    public void initOtherPara() {
        try {
            imgUrl = new String(Base64.decode(img, Base64.DEFAULT)).trim();
        } catch (Exception e) {
            Log.e("EventInfo>>", "EventInfo: imgUrl error");
            imgUrl = "";
        }
        childDevice = getFireflyDeviceInfo(info);
        parseRotationData();
        // This must come before resetMsgPara, which reads lockEventInfo.
        parseLockEventInfo();

        String folder = MediaVo.folder();
        // Both paths share this base name, so two messages with equal uid and time_stamp map to
        // the same files.
        String name = MediaVo.nameFormat(uid, time_stamp, "");
        if (video_status == 1) {
            mediaVo = new MediaVo(folder + name + ".mp4", folder + name + ".png");
            // Only status 1 caps the media size, using the stored video_size.
            mediaVo.setMaxSize(getVideo_size());
        } else if (video_status == 2) {
            mediaVo = new MediaVo(folder + name + ".mp4", folder + name + ".png");
        } else {
            // A message without video uses the same png path for the media and for the cover.
            mediaVo = new MediaVo(folder + name + ".png", folder + name + ".png");
        }
        resetMsgPara();

    }

    public long getUser_id() {
        return user_id;
    }

    public String getVideoUrl() {
        // Normalizes a null or empty URL to "".
        if (TextUtils.isEmpty(m_oss_url)) {
            return "";
        }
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

    // Blank info leaves orientation unchanged. Invalid JSON, or JSON without an integer
    // "orientation" key, resets it to 0.
    public void parseRotationData() {

        final String trim = AppUtils.trimToEmpty(info);
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(trim);
            orientation = json.getInt("orientation");
        } catch (Exception ex) {
            orientation = 0;
        }
    }

    public void resetMsgPara() {
        resetMsgPara(false);
    }

    // With restName true, the lock event first re-initializes its local name. Remarks are then
    // replaced only when the store returns a non-empty value for this server, current app user,
    // uid and lock user id; otherwise the existing remarks stay.
    public void resetMsgPara(boolean restName) {
        if (restName && lockEventInfo != null) {
            lockEventInfo.initLocalName();
        }

        // a locally stored remark for this lock user takes precedence
        if (lockEventInfo != null) {
            String str = LockServerDB.getInstance().getMemberRemarks(
                    ServerConfig.getServerId(), App.getCurrentUserId(), uid, String.valueOf(lockEventInfo.getUser_id()));
            if (!TextUtils.isEmpty(str)) {
                remarks = str;
            }

        }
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
        // Prints both persisted and derived fields, so the derived ones show as null before
        // initOtherPara runs.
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

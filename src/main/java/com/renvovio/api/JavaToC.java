/*
 * Collects integer command codes, mostly as _REQ and _RESP pairs whose _RESP is one above the
 * _REQ, plus byte-valued sensitivity and IR-learning values and two nested constant interfaces.
 * The only logic is isVrAdapter, which tests a lens code against VrLensType, and three static
 * methods that hand their arguments unchanged to IVIEWSAVAPIs and return its result. No field is
 * mutable.
 */
package com.renvovio.api;

public class JavaToC {

    //send to P2P_dispatchHandle data type
    public static final int APP_CTRL_GET_VIDEO_IFRAME_RESP     =   2;
    /**
     * The I-frame, P-frame and audio response types take the consecutive values 2, 3 and 4.
     */
    public static final int APP_CTRL_GET_VIDEO_PFRAME_RESP     =   3;
    public static final int APP_CTRL_GET_AUDIO_RESP   		   =   4;

    public static final int APP_CTRL_SEND_TYPE_AUDIO 			=   5;
    public static final int APP_CTRL_SEND_TYPE_8K_AUDIO 		=   6;

    /**
     * The LAN codes 8 to 11 put STOP at 10 and START at 11, the reverse of APP_CTRL_AV_START_REQ
     * (0x14) and APP_CTRL_AV_STOP_REQ (0x15), so value order gives no hint which is which.
     */
    public static final int APP_CTRL_LAN_GET_AV_DATA_RESP   	=   8;
    public static final int APP_CTRL_P2P_RESP   	            =   9;
    public static final int APP_CTRL_LAN_SET_AV_STOP_REQ        =   10;
    public static final int APP_CTRL_LAN_SET_AV_START_REQ       =   11;

    //local  锁控      
    public static final int APP_CTRL_UNLOCK_REQ            		=  100;// 开锁          请求
    /**
     * Unlock uses decimal 100 and 101, just below 0x66 (102), the lowest of the hex app-control
     * codes further down, so the two groups never share a value.
     */
    public static final int APP_CTRL_UNLOCK_RESP           		=  101;// 开锁           响应

    /**
     * 260 to 263 are 0x104 to 0x107, exactly filling the gap between
     * DEVICE_CMD_SET_ROTATION_ANGLE_RESP (0x103) and DEVICE_CMD_GET_VR_LENS_REQ (0x108), so 256 to
     * 265 is one unbroken run with no duplicate.
     */
    public static final int DEVICE_CLOSE_LOCK_REQ           =  260;//关锁        请求
    public static final int DEVICE_CLOSE_LOCK_RESP          =  261;//关锁        响应

    public static final int DEVICE_LOCK_SET_REQ             =  262;//设置云锁参数         请求
    public static final int DEVICE_LOCK_SET_RESP            =  263;//保存云锁参数         响应

    public static final int APP_CTRL_LIVE_VIDEO_AUTHORITY_RESP  = 10003;
    public static final int APP_CTRL_SERVER_CLOSE_LINK_RESP     = 10004;  //P2P断开连接

    public static final int APP_CTRL_USER_ONLINE_RESP       	=  10002;
    /**
     * These two negative codes differ only by one, so callers must compare against the exact
     * value; like -101 below, they cannot clash with any non-negative command code.
     */
    public static final int P2P_CONNECTION_DISCONNECD    	= -35124;
    public static final int IOT_CONNECTION_DISCONNECD    	= -35125;
    /**
     * Only 0 counts as success and only -101 as failure; any other result matches neither
     * constant.
     */
    public static final int APP_CTRL_DATA_ANALYSIS_SUCCESSED= 0;
    public static final int APP_CTRL_DATA_ANALYSIS_FAILED   = -101;
    public static final int APP_CTRL_DEVICE_OFFLINE     	= 27;

    public static final int APP_CTRL_AV_DISPLACED           =   25;


    public static final int DEVICE_CMD_GET_ROTATION_ANGLE_REQ 	= 0x100;
    public static final int DEVICE_CMD_GET_ROTATION_ANGLE_RESP	= 0x101;
    public static final int DEVICE_CMD_SET_ROTATION_ANGLE_REQ	= 0x102;
    public static final int DEVICE_CMD_SET_ROTATION_ANGLE_RESP	= 0x103;

    public static final int DEVICE_CMD_GET_VR_LENS_REQ			= 0x108;
    public static final int DEVICE_CMD_GET_VR_LENS_RESP			= 0x109;

    /**
     * 0x86 and 0x87 (134, 135) belong to the unbroken run 0x66 to 0x9B (102 to 155) that the
     * app-control groups below fill between them, so any new code placed in that range would
     * duplicate an existing one.
     */
    public static final int APP_CTRL_SET_RESOLUTION_REQ			= 0x86;
    public static final int APP_CTRL_SET_RESOLUTION_RESP		= 0x87;


    /**
     * 0x3E8, 0x3E9 and 0x3EB are 1000, 1001 and 1003; 1002 (0x3EA) has no constant.
     */
    public static final int DEVICE_SETTING_COMB_CMD            =    0x3E8;  //手机给设备端发送请求命令
    public static final int DEVICE_SETTING_COMB_CMD_BACK       =    0x3E9;  //设备端给手机返回命令
    public static final int DEVICE_SETTING_HTTP_BACK           =    0x3EB;  //设备端返回给服务器的信息

    /**
     * 0xD8 to 0xE1 (216 to 225) continue the run that starts at DEVICE_SET_CMD_GET_IR_LED_REQ
     * (0xCC = 204), giving 204 to 225 with each _REQ even and its _RESP the next odd value.
     */
    public static final int DEVICE_SET_CMD_CONTROL_MOTOR_LENTE_REQ          = 0xD8;
    public static final int DEVICE_SET_CMD_CONTROL_MOTOR_LENTE_RESP         = 0xD9;

    public static final int DEVICE_SET_CMD_CONTROL_GET_MUSIC_LIST_REQ       = 0xDA;
    public static final int DEVICE_SET_CMD_CONTROL_GET_MUSIC_LIST_RESP      = 0xDB;

    public static final int DEVICE_SET_CMD_CONTROL_PLAY_MUSIC_REQ           = 0xDC;
    public static final int DEVICE_SET_CMD_CONTROL_PLAY_MUSIC_RESP          = 0xDD;

    public static final int DEVICE_SET_CMD_CONTROL_GET_FILL_LIGHT_REQ       = 0xDE;
    public static final int DEVICE_SET_CMD_CONTROL_GET_FILL_LIGHT_RESP      = 0xDF;

    public static final int DEVICE_SET_CMD_CONTROL_SET_FILL_LIGHT_REQ       = 0xE0;
    public static final int DEVICE_SET_CMD_CONTROL_SET_FILL_LIGHT_RESP      = 0xE1;

    /**
     * Sensitivity levels are bytes at 25, 50 and 75, and the voice levels reuse exactly the same
     * three values, so a raw level byte alone does not show whether it is a motion or a voice
     * setting.
     */
    public static final byte MOTION_SENSITIVITY_LOW 		= 25;
    public static final byte MOTION_SENSITIVITY_MEDIUM 		= 50;
    public static final byte MOTION_SENSITIVITY_HIGH 		= 75;

    public static final byte VOICE_SENSITIVITY_LOW 		    = 25;
    public static final byte VOICE_SENSITIVITY_MEDIUM 		= 50;
    public static final byte VOICE_SENSITIVITY_HIGH 		= 75;

    public final static int APP_CTRL_GET_SD_CARD_INFO_REQ       	= 0x8C;
    public final static int APP_CTRL_GET_SD_CARD_INFO_RESP      	= 0x8D;

    public final static int APP_CTRL_FORMAT_SD_CARD_REQ      	    = 0x8E;
    public final static int APP_CTRL_FORMAT_SD_CARD_RESP        	= 0x8F;

    public final static int DEVICE_SET_CMD_GET_IR_LED_REQ           = 0xCC;
    public final static int DEVICE_SET_CMD_GET_IR_LED_RESP  	    = 0xCD;

    public final static int DEVICE_SET_CMD_SET_IR_LED_REQ           = 0xCE;
    public final static int DEVICE_SET_CMD_SET_IR_LED_RESP          = 0xCF;

    public final static int DEVICE_SET_CMD_UPDATE_STANDBY_MODE_REQ  = 0xD0;
    public final static int DEVICE_SET_CMD_UPDATE_STANDBY_MODE_RESP = 0xD1;

    public final static int DEVICE_SET_CMD_TELL_DEVICE_TRANSFER_REQ     = 0xD2;
    public final static int DEVICE_SET_CMD_TELL_DEVICE_TRANSFER_RESP    = 0xD3;

    public final static int DEVICE_SET_CMD_GET_DEVICE_ROTATE_REQ        = 0xD4;
    public final static int DEVICE_SET_CMD_GET_DEVICE_ROTATE_RESP        = 0xD5;

    public final static int DEVICE_SET_CMD_SET_DEVICE_ROTATE_REQ        = 0xD6;
    public final static int DEVICE_SET_CMD_SET_DEVICE_ROTATE_RESP        = 0xD7;

    public final static int APP_CTRL_PLAY_AUDIO_REQ                     = 0x90;
    public final static int APP_CTRL_PLAY_AUDIO_RESP                    = 0x91;

    /**
     * 0xF4 (244) has no _RESP partner, unlike the codes around it.
     */
    public final static int DEVICE_SET_CMD_SYNC_ACCOUNT                 = 0xF4;

    public final static int APP_CTRL_GET_FIREFLY_DEVICE_LIST_REQ        = 0x92;
    public final static int APP_CTRL_GET_FIREFLY_DEVICE_LIST_RESP       = 0x93;

    public final static int APP_CTRL_GET_FIREFLY_CHILD_VIDEO_REQ        = 0x94;
    public final static int APP_CTRL_GET_FIREFLY_CHILD_VIDEO_RESP       = 0x95;

    public final static int APP_CTRL_SET_FIREFLY_CHILD_NAME_REQ         = 0x96;
    public final static int APP_CTRL_SET_FIREFLY_CHILD_NAME_RESP        = 0x97;

    public final static int APP_CTRL_GET_DEVICE_STATUS_REQ              = 0x98;
    public final static int APP_CTRL_GET_DEVICE_STATUS_RESP             = 0x99;

    public final static int APP_CTRL_GET_DEVICE_RSSI_REQ                = 0x9A;     //获取信号质量
    public final static int APP_CTRL_GET_DEVICE_RSSI_RESP               = 0x9B;

    /**
     * Unlike every other pair, these _RESP codes are two above their _REQ codes: start goes 0x14
     * to 0x16 and stop 0x15 to 0x17, so a response code cannot be found by adding one.
     */
    public final static int APP_CTRL_AV_START_REQ               = 0x14;     //开始音视频传输[公网P2P]
    public final static int APP_CTRL_AV_START_RESP              = 0x16;
    public final static int APP_CTRL_AV_STOP_REQ                = 0x15;     //停止音视频传输[公网P2P]
    public final static int APP_CTRL_AV_STOP_RESP               = 0x17;


    //远程访问 配置
    public static final int AVAPIS_PUSH_TYPE_SEND_REGISTER     =  1;
    /**
     * Push types run from -1 to 2 and reuse small values found elsewhere, such as 2 for
     * APP_CTRL_GET_VIDEO_IFRAME_RESP, so they belong to a separate family.
     */
    public static final int AVAPIS_PUSH_TYPE_REC_REGISTER      =  2;
    public static final int AVAPIS_PUSH_TYPE_REC_HEART         =  0;
    public static final int AVAPIS_PUSH_TYPE_REC               = -1;

    // 手机获取设备电池状况
    public static final int APP_CTRL_GET_BATTERY_LEVEL_REQ                  = 0x72;
    public static final int APP_CTRL_GET_BATTERY_LEVEL_RESP                 = 0x73;

    // 手机获取设备固件版本
    public static final int APP_CTRL_GET_FIRMWARE_VERSION_REQ               = 0x6E;
    public static final int APP_CTRL_GET_FIRMWARE_VERSION_RESP              = 0x6F;

    // 手机更新设备固件版本
    public static final int APP_CTRL_UPDATE_FIRMWARE_REQ                    = 0x70;
    public static final int APP_CTRL_UPDATE_FIRMWARE_RESP                   = 0x71;

    // 手机获取设备视频图像压缩等级
    public static final int APP_CTRL_GET_RESOLUTION_REQ                     = 0x8A;
    public static final int APP_CTRL_GET_RESOLUTION_RESP                    = 0x8B;

    //debug调试使用
    public static final int APP_CTRL_UART_REQ                 = 0x7C;
    /**
     * 0x7C and 0x7D sit between the delete pair (0x7A, 0x7B) and the download pair (0x7E, 0x7F),
     * completing 0x74 to 0x7F without a gap.
     */
    public static final int APP_CTRL_UART_RESP                = 0x7D;


    // 手机获取设备录像数据列表
    public static final int APP_CTRL_GET_VIDEO_RECORD_LIST_REQ              = 0x74;
    public static final int APP_CTRL_GET_VIDEO_RECORD_LIST_RESP             = 0x75;

    // 手机获取设备录像数据
    public static final int APP_CTRL_GET_VIDEO_RECORD_DATA_REQ              = 0x76;
    public static final int APP_CTRL_GET_VIDEO_RECORD_DATA_RESP             = 0x77;

    // 手机暂停获取设备录像数据
    public static final int APP_CTRL_PAUSE_VIDEO_RECORD_DATA_REQ              = 0x78;
    public static final int APP_CTRL_PAUSE_VIDEO_RECORD_DATA_RESP             = 0x79;

    // 手机删除设备录像数据
    public static final int APP_CTRL_DELETE_VIDEO_RECORD_DATA_REQ           = 0x7A;
    public static final int APP_CTRL_DELETE_VIDEO_RECORD_DATA_RESP          = 0x7B;


    // 手机下载设备录像数据
    public static final int APP_CTRL_DOWNLOAD_VIDEO_FILE_REQ                = 0x7E;
    public static final int APP_CTRL_DOWNLOAD_VIDEO_FILE_RESP               = 0x7F;

    // 外接线材学习
    public static final byte LEARN_IR_START                                 = 0x01;
    /**
     * Values 1 to 3 are declared as byte, so they can be stored into a byte array element with no
     * cast.
     */
    public static final byte LEARN_IR_STOP                                  = 0x02;
    public static final byte LEARN_IR_QUERY                                 = 0x03;
    public static final int APP_CTRL_LEARN_IR_REQ                           = 0x80;
    public static final int APP_CTRL_LEARN_IR_RESP                          = 0x81;

    // 外接线材发送
    public static final int APP_CTRL_SEND_IR_REQ                            = 0x82;
    public static final int APP_CTRL_SEND_IR_RESP                           = 0x83;

    // 手机设置设备时区
    public static final int APP_CTRL_SET_TIMEZONE_REQ                       = 0x84;
    public static final int APP_CTRL_SET_TIMEZONE_RESP                      = 0x85;

    // 手机设置录制时间
    public static final int APP_CTRL_SET_RECODE_WITH_TIME_REQ               = 0x88;
    public static final int APP_CTRL_SET_RECODE_WITH_TIME_RESP              = 0x89;

    // 手机获取设备录制设置信息
    public static final int APP_CTRL_GET_RECORD_SETTING_REQ                 = 0x6A;
    /**
     * The alarm (0x66 to 0x69) and record (0x6A to 0x6D) settings are declared after codes that
     * follow them numerically; 0x66 is the lowest value of the 102 to 155 run.
     */
    public static final int APP_CTRL_GET_RECORD_SETTING_RESP                = 0x6B;

    // 手机设置设备录制设置信息
    public static final int APP_CTRL_SET_RECORD_SETTING_REQ                 = 0x6C;
    public static final int APP_CTRL_SET_RECORD_SETTING_RESP                = 0x6D;

    // 手机获取设备警报设置信息
    public static final int APP_CTRL_GET_ALARM_SETTING_REQ                  = 0x66;
    public static final int APP_CTRL_GET_ALARM_SETTING_RESP                 = 0x67;

    // 手机设置设备警报设置信息
    public static final int APP_CTRL_SET_ALARM_SETTING_REQ                  = 0x68;
    public static final int APP_CTRL_SET_ALARM_SETTING_RESP                 = 0x69;

    /**
     * Returns true only for lens codes 1 to 5 of VrLensType; NONE (0) and any other value, such as
     * 6 or -1, give false.
     */
    public static boolean isVrAdapter(int camera_lens){
        if (camera_lens == VrLensType.JL5713 || camera_lens == VrLensType.JZT23
                || camera_lens == VrLensType.TYPE_3 || camera_lens == VrLensType.TYPE_4
                || camera_lens == VrLensType.TYPE_5)
        {
            return true;
        }
        return false;
    }

    /**
     * Fields declared in an interface are implicitly public static final, so these status values
     * are constants read as DeviceStatusType.STATUS_LIVING and so on.
     */
    public interface DeviceStatusType {
        int STATUS_STANDBY = 0;
        int STATUS_LIVING = 1;
        int STATUS_RECORDING = 2;
        int STATUS_ACTIVE_DISCONNECT = 3;
    }

    /**
     * Lens codes run 0 to 5; isVrAdapter accepts each one except NONE, so a type added here
     * changes nothing until that method lists it too.
     */
    public interface VrLensType{
        int NONE = 0;
        int JL5713 = 1;
        int JZT23 = 2;
        int TYPE_3 = 3;
        int TYPE_4 = 4;
        int TYPE_5 = 5;
    }

    /**
     * Passes every argument unchanged to IVIEWSAVAPIs.ctrlJava2c and returns its int;
     * timeoutnumber and out are arrays, so writes the callee makes to their elements are visible
     * to the caller.
     */
    public static int   ctrlJava2c(int type, byte[] data,long[] timeoutnumber, byte[] out, int len){
        return IVIEWSAVAPIs.ctrlJava2c (type, data, timeoutnumber, out, len);
    }

    public static long  bytes2Long(byte[] bytes){
        return IVIEWSAVAPIs.bytes2Long (bytes);
    }

    /**
     * Returns the array from IVIEWSAVAPIs.pushJava2c without copying it, so the caller holds the
     * same instance.
     */
    public static int[] pushJava2c(int type, byte[] data, int len, byte[] result){
        return IVIEWSAVAPIs.pushJava2c(type,data,len,result);
    }
}

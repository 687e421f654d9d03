/*
 * Wraps one device's AV session: it starts the session through IVIEWSAVAPIs with the UID and
 * password, and turns each callback into a decoded frame, a parsed settings object or a
 * notification posted to the SessionListener on a Handler. Video frames for stream type "4" that
 * carry a positive timestamp go through FrameCache first; all other frames are appended to a
 * locked queue. A background decode thread drains that queue: video goes to JNIInterface, G.711
 * audio to RingBuffer, and picture frames to H264Encoder, whose output returns through onFrame
 * into decodeVideo. Outgoing settings are packed by JavaToC.ctrlJava2c and sent by sendCommand,
 * which needs an open handle and the streaming flag. release() stops the stream, ends the decode
 * thread and frees the recorder, buffers and encoder, in that order.
 */
package com.renvovio.wxdoorbell.api;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvovio.Lancensapp.JNIInterface;
import com.renvovio.api.IVIEWSAVAPIs;
import com.renvovio.api.JavaToC;
import com.renvovio.wxdoorbell.model.AlarmSettingInfo;
import com.renvovio.wxdoorbell.model.MediaVo;
import com.renvovio.wxdoorbell.model.RecordSettingVo;
import com.renvovio.wxdoorbell.model.ResolutionVo;
import com.renvovio.wxdoorbell.widget.PlaybackView;

import app.audio.RingBuffer;
import app.data.ByteUtils;
import app.data.CommandPacket;
import app.data.FeatureConfig;
import framecache.FrameCache;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.H264Encoder;
import app.media.Mp4Recorder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/*
 设备对象封装类：
 实现AV协议的连接、视频解码、报警设置、参数设置等
 */
public class DeviceClient implements H264Encoder.FrameCallback{
    public String deviceUid = "";      //设备UID
    public String password = "";       //设备连接密码
    public String streamType = "";
    /**
     * Set by startSession when the library returns a handle of 0 or more. stopStream resets it to
     * -1 only when the stop call returns 0. sendCommand and both recording starts refuse to act
     * while it is negative.
     */
    public int sessionHandle = -1;     //AV通道句柄：>=0
    /**
     * The decode loop runs while this is true, and handleCommand drops callbacks while it is
     * false. Both constructors set it and release clears it. startSession returns true without
     * opening anything when it is false.
     */
    public boolean enabled = false;
    public String logTag = "AvClient>>";
    public boolean streaming = false;
    public boolean paused = false;
    public boolean videoInitialized = false;
    public int deviceType = 0;
    /**
     * When 0, each audio frame is zero-filled before G.711 decoding. A feature config whose speak
     * value is 0 sets it to 0, and nothing shown sets it back.
     */
    public int audioState = 1;     //静音标志位
    public long sessionStartTime = 0L;
    public H264Encoder h264Encoder = null;
    /**
     * startSession sets it to -1, so setMode adopts the first frame kind without resetting the
     * encoder.
     */
    public int lastMode = 0;   //解码模式：0-视频帧，1-图片帧，-1-未确定
    /**
     * Read from header bytes 28 to 31 of each frame in handleVideoFrame. A value of 16000 sends
     * decoded PCM to the ring buffer as is; any other value goes through writeUpsampled.
     */
    public int sampleRate = 0;
    public Mp4Recorder mp4Recorder;
    public DeviceCmdRecorder commandRecorder = null;
    public boolean commandSent = false;
    /**
     * Only the first reason is kept (see recordExitReason). logSession writes "user exit" when it
     * is still null.
     */
    public String exitReason = null;
    public boolean sessionLogged = false;
    public boolean logEnabled = true;
    public FrameCache frameCache;
    public RingBuffer ringBuffer;
    public ModeListener modeListener;
    public SessionListener sessionListener;
    public Handler handler;
    /**
     * Shared by all instances and allocated once, 1920*1080 bytes, under the class lock in
     * handleCommand. ctrlJava2c writes its parsed byte fields into it.
     */
    public static byte[] frameBuffer;
    /**
     * While true, sendCommand drops command type 5 and returns -1.
     */
    public static boolean userExit;
    /**
     * Running total of the value argument of every handled command. takeByteCount reads it and
     * resets it.
     */
    public long bytesReceived;

    //AVAPi接口
    public IVIEWSAVAPIs.AVAPISCallback avCallback = new IVIEWSAVAPIs.AVAPISCallback() {
        @Override
        public void callback(int type, int msg, int sessionId, byte[] data) {
            switch (type) {
                case 0:
                    handleIviewsConnection(sessionId);
                    break;
                case 1:
                    handleConnectionState(sessionId == 0);
                    break;
                case 3:
                    handleP2pConnection(sessionId);
                    break;
                case 2:
                case 4:
                    handleCommand(msg, sessionId, data, true);
                    break;
                case 5:
                    if (data != null && data.length > 0) {
                        DoorbellApi2.getInstance().postLog(3, deviceUid, new String(data));
                    }
                    break;
            }
        }
    };

    /**
     * Frames released by FrameCache join the same decode queue as uncached frames, keyed by their
     * frame type.
     */
    public FrameCache.FrameListener frameListener = new FrameCache.FrameListener() {
        @Override
        public void onFrame(int frameType, byte[] data) {
            queueOperation(data, 0, frameType);
        }
    };

    /**
     * Touched only through queueOperation under this object's lock. After release it is null, so
     * later adds are ignored.
     */
    public LinkedList<HashMap<String,Object>> queue = new LinkedList<>();
    /**
     * Takes one entry at a time from the head of the queue and dispatches on key_type. When the
     * queue is empty, the thread waits on this Runnable's monitor until queueOperation calls
     * notifyAll.
     */
    public Runnable decodeTask = new Runnable() {
        @Override
        public void run() {
            // Output buffer for G.711 decoding, reused for each audio frame on this thread.
            byte[] audioTmp = new byte[3000];
            while (enabled) {
                HashMap<String, Object> map = queueOperation(null, 1, 0);
                if(map != null){
                    int keyType = (int)map.get("key_type");
                    byte[] dataValue = (byte[])map.get("key_data");
                    if (dataValue == null) {
                        continue;
                    }
                    switch (keyType){
                        case 160:   //视频帧
                        case 161:
                        case 162:
                            // Any video frame switches to mode 0; if the previous frames were
                            // pictures, setMode rebuilds the encoder first.
                            setMode(0);
                            decodeVideo(dataValue, dataValue.length, false);
                            break;
                        case 119:   //原始帧
                            handleRawFrame(dataValue, dataValue.length);
                            break;
                        case 164:   //音频帧
                            // Muting is applied to the encoded bytes before decoding, so the ring
                            // buffer still receives a decoded frame of the same length.
                            if (audioState == 0) {
                                Arrays.fill(dataValue, (byte) 0x00);
                            }
                            int len = JNIInterface.decodeG711Audio(dataValue, audioTmp, dataValue.length);
                            if (len > 0) {
                                byte[] audio = Arrays.copyOf(audioTmp, len);
                                if (ringBuffer != null) {
                                    if (sampleRate == 16000) {
                                        ringBuffer.writeBytes(audio);
                                    } else {
                                        ringBuffer.writeUpsampled(audio);
                                    }
                                }
                            }
                            break;
                        case 165:   //图片帧，交给编码器处理
                            setMode(1);
                            // Reads the field once because releaseEncoder or recreateEncoder on
                            // another thread may replace it or set it to null. The encoded output
                            // comes back through onFrame.
                            H264Encoder encoder = h264Encoder;
                            if(encoder != null){
                                encoder.encodeJpeg(dataValue, dataValue.length, 0, false);
                            }
                            break;
                            default:
                                break;
                    }
                }else{
                    try {
                        if(decodeTask != null){
                            synchronized (decodeTask) {
                                LinkedList<HashMap<String, Object>> pending = queue;
                                // The empty check runs again under the monitor, and the thread
                                // waits only while still enabled. During release,
                                // queueOperation(3) nulls the queue and calls notifyAll, so the
                                // loop wakes and ends.
                                if (enabled && pending != null && pending.isEmpty()) {
                                    decodeTask.wait();
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    //连接状态：-2 断开连接，-1 连接失败
    public final void handleIviewsConnection(int handleType){
        // -2 is handled as an offline event with reason -35125 passed to the listener, and -1 as a
        // failed connection. Other codes are ignored.
        switch (handleType){
            case -2:
                AppLog.logVerbose(logTag, "断开连接handleIVIEWSConnection: " + handleType);
                handleDeviceOffline(-35125);
                break;
            case -1:
                handleConnectionState(false);
                break;
        }
    }

    public final void handleP2pConnection(int value) {
        AppLog.logVerbose(logTag, "handleP2PConnection: " + value + "    " + getStreamType());
        // -100 means the P2P link dropped. Any other value initializes the video decoder and
        // notifies command 9 with that value as the extra.
        if (value == -100) {
            AppLog.logVerbose(logTag, "断开连接handleP2PConnection: " + value);
            handleDeviceOffline(-35124);
        } else {
            JNIInterface.initVideo(0);
            videoInitialized = true;
            notifyListener(9, null, value);
        }
    }

    //连接结果：失败时停止码流，并通知会话状态
    public final void handleConnectionState(boolean connected) {
        // On failure the handle is stopped, so sessionHandle returns to -1 if the stop succeeds.
        // The listener is told in both cases, on the Handler thread, with the handle current at
        // that moment.
        if (!connected) {
            streaming = false;
            stopStream();
        }
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (sessionListener != null) {
                        sessionListener.onSessionChanged(deviceUid, sessionHandle);
                    }
                }
            });
        }
    }

    //设备离线或网络中断：记录原因并通知
    public final void handleDeviceOffline(int reason) {
        streaming = false;
        // Only reason 27 counts as a device going offline; every other reason is logged as a
        // network outage. The reason is also the command number sent to the listener.
        if (reason == 27) {
            recordExitReason("device offline");
        } else {
            recordExitReason("network outage");
        }
        notifyListener(reason, null, null);
    }

    //命令回调：type为命令值，value为数据长度
    public final void handleCommand(int type, int value, byte[] data, boolean enableLog) {
        if (!enabled) {
            return;
        }

        // The class-wide lock serializes every instance's command handling, because all instances
        // share frameBuffer.
        synchronized (DeviceClient.class) {
        if (frameBuffer == null) {
            frameBuffer = new byte[1920 * 1080];
        }

        // Counts the declared length even when data is null or the command is not recognized.
        bytesReceived += value;
        if (commandRecorder != null && enableLog) {
            commandRecorder.recordIncoming(type, data);
        }

        switch (type) {
            case 8:
                handleVideoFrame(data, value);
                break;
            case 9:
                videoInitialized = true;
                notifyListener(type, null, null);
                break;
            case 27:
                stopStream();
                AppLog.logVerbose(logTag, "断开连接APP_CTRL_DEVICE_OFFLINE: ");
                handleDeviceOffline(27);   //断开连接
                break;
            case 101:
                // ctrlJava2c returns 0 on a successful parse. Only the first parsed byte reaches
                // the listener; a failed parse sends nothing.
                if (JavaToC.ctrlJava2c(type, frameBuffer, new long[0], data, value) == 0) {
                    notifyListener(type, new byte[]{frameBuffer[0]}, null);
                }
                break;
            case 105:
            case 109:
            case 137:
                if (JavaToC.ctrlJava2c(type, frameBuffer, new long[1], data, value) == 0) {
                    notifyListener(type, new byte[]{frameBuffer[0]}, null);
                }
                break;
            // Parsed layout: bytes 0, 1 and 2 of frameBuffer are alarm type, level and volume, and
            // times[0] and times[1] are start and end. The raw data is passed along too.
            case 103:  //报警配置
                long[] times = new long[2];
                if (JavaToC.ctrlJava2c(type, frameBuffer, times, data, value) == 0) {
                    byte alarmType = frameBuffer[0];
                    byte level = frameBuffer[1];
                    long startTime = times[0];
                    long endTime = times[1];
                    byte volume = frameBuffer[2];
                    notifyListener(type, data, new AlarmSettingInfo(alarmType, level, startTime, endTime, volume));
                }
                break;
            case 107: //录像配置
                long[] recordVal = new long[1];
                if (JavaToC.ctrlJava2c(type, frameBuffer, recordVal, data, value) == 0) {
                    byte mode = frameBuffer[0];
                    int time = (int) recordVal[0];
                    notifyListener(type, null, new RecordSettingVo(mode, time, value));
                }
                break;
            case 111:
                // The parse result is ignored; the raw data is always forwarded.
                JavaToC.ctrlJava2c(type, frameBuffer, new long[1], data, value);
                notifyListener(type, data, null);
                break;
            // ctrlJava2c returns the record count k. Each record takes three longs at i*3 and one
            // byte at frameBuffer[i]; for k = 2 it reads longs 0 to 2 and 3 to 5 and bytes 0 and
            // 1. 450 longs hold 150 records. The list is null when no data came.
            case 117:   //录像列表
                int len = 3;
                List<PlaybackView.PlaybackVo> playbackVos = null;
                if (value > 0 && data != null) {
                    playbackVos = new ArrayList<>();
                    long[] cmd76ACK = new long[450];
                    int k = JavaToC.ctrlJava2c(type, frameBuffer, cmd76ACK, data, value);
                    for (int i = 0; i < k; i++) {
                        playbackVos.add(new PlaybackView.PlaybackVo(cmd76ACK[i * len],
                                cmd76ACK[i * len + 1], cmd76ACK[i * len + 2], frameBuffer[i]));
                    }
                }
                notifyListener(type, null, playbackVos);
                break;
            // Raw frames are queued as well; the decode thread parses them in handleRawFrame.
            case 119:
                queueOperation(data, 0, type);
                break;

            case 127: //设备纯文件数据 0x7f
                notifyListener(type, data, value);
                break;

            //获取设备远程配置信息
            case 129:
                long[] cmd8F = new long[1];
                // The return value is passed on as functions, and the payload length comes back in
                // cmd8F[0].
                int functions = JavaToC.ctrlJava2c(type, new byte[2], cmd8F, data, value);
                int height = (int) cmd8F[0];
                byte[] config = null;
                // Config is copied only when the total length equals a positive payload length
                // plus the 6-byte header, and data holds all of it. Example: value 26 with length
                // 20 copies data[6..25]. In every other case config stays null.
                if (!(value != (height + 6) || height <= 0) && data != null && data.length >= value) {
                    config = new byte[height];
                    System.arraycopy(data, 6, config, 0, height);
                }
                notifyListener(type, config, functions);
                break;

            case 1001:
                if (data != null && data.length > 0) {
                    CommandPacket commandPacket = new CommandPacket(data);
                    // The packet is unwrapped and handled again with logging off, so the recorder
                    // does not store it twice. The class lock is reentrant, so the nested call
                    // does not block.
                    handleCommand(commandPacket.command, commandPacket.length, commandPacket.payload, false);
                }
                break;

            case 10003:
                FeatureConfig feature = null;
                if (data != null){
                    feature = new Gson().fromJson(new String(data), FeatureConfig.class);
                    // Only a speak value of 0 changes state; the config object is forwarded either
                    // way and is null when data is null.
                    if (feature != null && feature.getSpeak() == 0) {
                        audioState = 0;
                    }
                }
                notifyListener(type, data, feature);
                break;

            default://return未处理的命令
                notifyListener(type, data, null);
                break;
        }
        }
    }

    //解释帧数据
    public final void handleVideoFrame(byte[] data, int value) {
        // The length is clamped to the array size. The 40-byte header holds the frame type at byte
        // 3, the timestamp at bytes 12 to 19 and the sample rate at 28 to 31. Example: value 1040
        // gives a 1000-byte payload.
        int end = data != null ? Math.min(value, data.length) : 0;
        if (data != null && end > 40) {
            int v0 = data[3] & 0xFF;//帧类型
            byte[] frameData = Arrays.copyOfRange(data, 40, end);//帧数据
            byte[] timeStamps = Arrays.copyOfRange(data, 12, 20);  //时间戳
            long time = ByteUtils.bytesToLong(timeStamps);
            sampleRate = ByteUtils.bytesToInt(Arrays.copyOfRange(data, 28, 32));

            switch (v0) {
                case 160:  //视频帧
                case 161:
                case 162:
                    // Only stream type "4" video with a positive timestamp goes to FrameCache,
                    // which hands frames back through frameListener. Audio, pictures and other
                    // streams are queued directly.
                    if (!TextUtils.isEmpty(streamType) && "4".equals(streamType)
                            && time > 0) {
                        if (frameCache != null) {
                            frameCache.handle(v0, time, frameData, 1);
                        }
                    } else {
                        queueOperation(frameData, 0, v0);
                    }
                    break;
                default:
                    queueOperation(frameData, 0, v0);
            }
        } else {
            AppLog.logDebug(logTag, " GET_VIDEO error  " + value);
        }
    }

    //解析原始帧：data为帧数据，value为数据长度
    public final void handleRawFrame(byte[] data, int value) {
        // Unlike handleVideoFrame, a declared length larger than the array is rejected rather than
        // clamped. The timestamp is decoded by JavaToC.bytes2Long, and sampleRate keeps its last
        // value from handleVideoFrame.
        if (value > 40 && data != null && value <= data.length) {
            int v0 = data[3] & 0xFF;//帧类型
            byte[] audioTmp = new byte[1500];
            byte[] timeStamps = Arrays.copyOfRange(data, 12, 20);  //时间戳
            byte[] videoData = Arrays.copyOfRange(data, 40, value); //帧数据
            long time = JavaToC.bytes2Long(timeStamps);

            switch (v0) {
                case 160:        //视频帧
                case 161:
                case 162:
                    setMode(0);
                    decodeVideo(videoData, videoData.length, false);
                    // Each decoded video frame reports its timestamp as command 119. A rejected
                    // frame reports 119 with a null extra.
                    notifyListener(119, null, time);
                    break;

                case 164:   //音频帧
                    if (audioState == 0) {
                        Arrays.fill(videoData, (byte) 0x00);
                    }
                    int len = JNIInterface.decodeG711Audio(videoData, audioTmp, videoData.length);
                    if (len > 0) {
                        byte[] audio = Arrays.copyOf(audioTmp, len);
                        if (ringBuffer != null) {
                            if (sampleRate == 16000) {
                                ringBuffer.writeBytes(audio);
                            } else {
                                ringBuffer.writeUpsampled(audio);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            notifyListener(119, null, null);
        }
    }

    public boolean hasSentCommand() {
        return commandSent;
    }

    //接收编码器输出的帧数据并解码
    @Override
    public void onFrame(byte[] frame) {
        decodeVideo(frame, frame.length, false);
    }

    //重置编码器，立即重启编码器
    public final synchronized void recreateEncoder() {
        if (h264Encoder != null) {
            releaseEncoder();
        }
        h264Encoder = new H264Encoder();
        h264Encoder.setCallback(this);
    }

    public final synchronized void prepareSession() {
    }

    //记录会话结束原因，仅首次生效
    public void recordExitReason(String reason) {
        if (logEnabled && exitReason == null) {
            exitReason = reason;
        }
    }

    //暂停当前session：此处仅用于处理session句柄
    public void pause() {
        stopStream();
        paused = true;
        streaming = false;
        AppLog.logVerbose(logTag, "pause: ");
    }

    /**
     * Runs at most once per instance, and only after at least one command was sent successfully.
     * The span from session start to now is recorded.
     */
    public final void logSession() {
        if (logEnabled && !sessionLogged && !TextUtils.isEmpty(deviceUid) && commandSent) {
            sessionLogged = true;
            String result = exitReason;
            if (result == null) {
                result = "user exit";
            }
            AppLog.logVerbose(logTag, "会话结束记录操作日志：uid=" + deviceUid + " result=" + result + " startTime=" + sessionStartTime);
            DeviceNetLogManager.getInstance().recordLog(deviceUid, result,
                    sessionStartTime, System.currentTimeMillis());
        }
    }

    //释放编码器资源
    public final synchronized void releaseEncoder() {
        if (h264Encoder != null) {
            h264Encoder.release();
        }
        h264Encoder = null;
    }

    /**
     * Start, end and size are packed into a 50-byte buffer as command 126. A negative packed
     * length returns -1 without sending.
     */
    public int sendPlaybackQuery(PlaybackView.PlaybackVo recordQueryVo) {
        if (recordQueryVo == null) {
            return -1;
        }
        byte[] buffer = new byte[50];
        long[] values = new long[]{
                recordQueryVo.getStartTime(), recordQueryVo.getEndTime(), recordQueryVo.getSize()
        };
        int length = JavaToC.ctrlJava2c(126, buffer, values, new byte[]{0}, 0);
        if (length < 0) {
            return -1;
        }
        return sendCommand(126, buffer, length);
    }

    //设置分辨率
    public int setResolution(ResolutionVo resolutionVo) {
        // Sent as two bytes: resolution, then the reserved byte.
        byte[] data = new byte[]{
                resolutionVo.getResolution(), resolutionVo.getReserved()
        };
        return sendCommand(134, data, 2);
    }

    /**
     * Returns -1 while there is no handle or no stream. Command 5 is not logged and is dropped
     * while userExit is set. Any non-negative send result sets commandSent, which logSession
     * needs.
     */
    public int sendCommand(int cmdType, byte[] cmdData, int cmdDataLen) {
        synchronized (this) {
            if (sessionHandle < 0 || !streaming) {
                return -1;
            }

            if (cmdType != 5) {
                AppLog.logVerbose(logTag, "发送指令：" + cmdType + "    " + (cmdDataLen > 0 ? AppUtils.toHexString(cmdData) : ""));
            } else if (userExit) {
                return -1;
            }

            if (commandRecorder != null) {
                commandRecorder.recordOutgoing(cmdType, cmdData);
            }

            synchronized (this) {
                int ret = IVIEWSAVAPIs.send(sessionHandle, cmdType, cmdData, cmdDataLen);
                if (ret >= 0) {
                    commandSent = true;
                }
                return ret;
            }
        }
    }

    //通知UI更新状态
    public final void notifyListener(final int command, final byte[] data, final Object object) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (sessionListener != null) {
                        sessionListener.onNotify(deviceUid, command, data, object);
                    }
                }
            });
        }
    }

    //设置报警
    public int setAlarmSetting(AlarmSettingInfo alarmSetting) {
        if (alarmSetting == null) {
            return -1;
        }
        // The reverse of the command 103 parse: type, level and volume as bytes, and start and end
        // as longs, packed for command 104.
        byte[] buffer = new byte[50];
        long[] values = new long[]{alarmSetting.getStartTime(), alarmSetting.getEndTime()};

        //报警类型+灵敏度+音量
        byte[] bts = new byte[]{alarmSetting.getAlarmType(), alarmSetting.getLevel(), alarmSetting.getVolume()};
        int length = JavaToC.ctrlJava2c(104, buffer, values, bts, 3);
        AppLog.logVerbose(logTag, "setAlarmSetting>>>>: " + buffer.length);
        return sendCommand(104, buffer, length);
    }

    public void setOnLiveStartListener(LiveStartListener listener) {
    }

    public void setModeListener(ModeListener listener) {
        this.modeListener = listener;
    }

    public void setDeviceType(int type) {
        this.deviceType = type;
    }

    public int setFlag(byte flag) {
        // The single flag byte is packed for command 108, and the packed length becomes the send
        // length.
        byte[] buffer = new byte[10];
        return sendCommand(108, buffer, JavaToC.ctrlJava2c(108,
                buffer, new long[1], new byte[]{flag}, 1));
    }

    //设置录像参数
    public int setRecordSetting(RecordSettingVo recordSettingVo) {
        // Mode and time go in as longs for command 136, the reverse of the command 107 parse.
        byte[] bts = new byte[10];
        return sendCommand(136, bts, JavaToC.ctrlJava2c(136,
                bts, new long[]{recordSettingVo.getMode(), recordSettingVo.getTime()}, new byte[1], 0));
    }

    //开始录像
    public boolean startRecording(String recordFolder, String fileName) {
        // Both starts need a recorder, which only the full constructor creates, and an open
        // handle.
        if (mp4Recorder == null || sessionHandle < 0) {
            return false;
        }
        return mp4Recorder.startRecordingWithOptions(recordFolder, fileName, false, null);
    }

    public boolean startDefaultRecording() {
        if (mp4Recorder == null || sessionHandle < 0) {
            return false;
        }
        // The file name is built from the UID and the current time in seconds. The current encoder
        // is passed to the recorder.
        return mp4Recorder.startRecording(MediaVo.folder(),
                MediaVo.nameFormat(deviceUid, System.currentTimeMillis() / 1000L, ".mp4"), h264Encoder);
    }

    public boolean stopAudioRecording(String filePath) {
        if (mp4Recorder != null) {
            return mp4Recorder.stopAudioRecording(filePath);
        }
        return false;
    }

    //停止录像
    public boolean stopRecording() {
        if (mp4Recorder != null) {
            return mp4Recorder.stopRecording(deviceType);
        }
        return false;
    }

    //启动会话：创建session句柄
    public final boolean startSession() {
        // Returns false when the UID or password is empty. Otherwise it resets the decode mode and
        // start time, then opens the session with avCallback.
        if (TextUtils.isEmpty(deviceUid) || TextUtils.isEmpty(password)) {
            return false;
        }
        if (!enabled) {
            return true;
        }
        videoInitialized = false;
        lastMode = -1;
        sessionStartTime = System.currentTimeMillis();
        int handle = IVIEWSAVAPIs.start(deviceUid, password, avCallback);
        if (handle >= 0) {
            streaming = true;
            sessionHandle = handle;
        } else {
            streaming = false;
            stopStream();
        }
        return streaming;
    }

    public DeviceClient(String uid, String streamType, String password, SessionListener listener) {
        this(uid, streamType, password, 0, listener);
    }

    public DeviceClient(String uid, String streamType, String password, int type, SessionListener listener) {
        // Field initializers run before this body, so the queue and decodeTask already exist when
        // callbacks from startSession enqueue frames. The no-argument Handler binds to the
        // constructing thread's Looper.
        enabled = true;
        this.deviceUid = uid;
        this.password = password;
        this.streamType = streamType;
        this.sessionListener = listener;
        this.deviceType = type;
        this.mp4Recorder = new Mp4Recorder();
        this.handler = new Handler();

        startSession();           //启动AV会话
        new Thread(decodeTask).start();     //启动解码线程
        frameCache = FrameCache.getInstance();
        frameCache.setListener(frameListener);

        prepareSession();
        recreateEncoder();

        ringBuffer = RingBuffer.getInstance();
        commandRecorder = new DeviceCmdRecorder(uid);
        commandRecorder.start();

    }

    /**
     * Command-only client: no decode thread, FrameCache, encoder, ring buffer or recorder, so
     * recording calls return false and streamType stays empty.
     */
    public DeviceClient(String uid, String password, SessionListener listener) {
        this.sessionListener = listener;
        this.deviceUid = uid;
        this.password = password;
        this.handler = new Handler();
        this.enabled = true;
        startSession();
        commandRecorder = new DeviceCmdRecorder(uid);
        commandRecorder.start();
    }

    //停止码流，结束句柄
    public final int stopStream() {
        // Returns -1 when no handle is open. A failed stop keeps the handle, so a later call can
        // retry.
        synchronized (this) {
            synchronized (this) {
                int result = -1;
                if (sessionHandle >= 0) {
                    result = IVIEWSAVAPIs.stop(sessionHandle);
                    if (result == 0) {
                        sessionHandle = -1;
                    }
                }
                return result;
            }
        }
    }

    public void release() {
        // Logged first so the session record goes out before teardown. Clearing enabled makes
        // later callbacks no-ops, and removing Handler callbacks drops pending notifications.
        logSession();
        stopStream();
        streaming = false;
        enabled = false;
        paused = false;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        sessionListener = null;

        stopRecording();

        if (mp4Recorder != null) {
            mp4Recorder.release();
        }

        mp4Recorder = null;
        // Clears and detaches the queue and wakes the decode thread so it can exit.
        queueOperation(null, 3, 0);

        if (frameCache != null) {
            frameCache.clear();
        }

        if (ringBuffer != null) {
            ringBuffer.release();
        }

        if (commandRecorder != null) {
            commandRecorder.upload();
        }

        this.ringBuffer = null;
        releaseEncoder();
        releaseSession();

        frameCache = null;
        avCallback = null;
    }

    public final synchronized void releaseSession() {
    }

    //操作解码队列：0-添加，1-取出首条，2-清空，3-清空并停止解码线程
    public final HashMap<String, Object> queueOperation(byte[] data, int operation, int keyType) {
        synchronized (this) {
            if (queue == null) {
                return null;
            }

            HashMap<String, Object> map = null;
            switch (operation) {
                case 0://新增队列数据
                    map = new HashMap<>();
                    map.put("key_type", keyType);
                    map.put("key_data", data);
                    queue.addLast(map);
                    break;
                case 1://删除队列第一条数据
                    if (!queue.isEmpty()) {
                        map = queue.removeFirst();
                        return map;
                    }
                    break;
                case 2://删除所有数据
                    queue.clear();
                    break;
                case 3://清空队列、停止解码线程
                    queue.clear();
                    queue = null;
                    if (decodeTask != null) {
                        synchronized (decodeTask) {
                            decodeTask.notifyAll();
                            decodeTask = null;
                        }
                    }
                    break;
            }

            // Operation 3 has already nulled decodeTask, so the extra notify is skipped for it.
            Runnable task = decodeTask;
            if (task != null) {
                synchronized (task) {
                    if (decodeTask != null) {
                        decodeTask.notifyAll();
                    }
                }
            }

            return map;
        }
    }

    //字节流保存至MP4
    public void writeH264(byte[] data) {
        if (mp4Recorder != null) {
            mp4Recorder.writeH264Frame(data);
        }
    }

    //音频数据写入录像
    public void writeAudio(short[] shortBuffer, int size) {
        if (mp4Recorder != null) {
            mp4Recorder.writeAacFrame(shortBuffer, size);
        }
    }

    //同步解码模式：编解码器重置、重启编解码器，并通知UI
    public final void setMode(int mode) {
        // After startSession the first mode is adopted silently. A switch, such as a picture frame
        // (mode 1) after video (mode 0), rebuilds the encoder, reinitializes the video decoder and
        // tells the listener; the same mode does nothing.
        if (lastMode == -1) {
            lastMode = mode;
        } else if (lastMode != mode) {
            int old = lastMode;
            recreateEncoder();
            JNIInterface.initVideo(0);
            lastMode = mode;
            if (modeListener != null) {
                modeListener.onModeChanged(old, mode);
            }
        }
    }

    public final void decodeVideo(byte[] data, int size, boolean isH265) {
        // Only the H.264 path writes the bytes to the MP4 recorder; the H.265 path only decodes.
        if (isH265) {
            JNIInterface.decodeVideoH265(data, size, 0);
        } else {
            JNIInterface.decodeVideoMore(data, size, 0);
            writeH264(data);
        }
    }

    //接收状态回调命令
    public interface SessionListener {
        void onSessionChanged(String uid, int handle);
        void onNotify(String uid, int status, byte[] data, Object extra);
    }

    //播放状态监听
    public interface LiveStartListener {
    }

    public interface ModeListener {
        void onModeChanged(int oldMode, int newMode);
    }

    /**
     * Returns the byte total since the last call and starts the count again from zero.
     */
    public long takeByteCount(){
        long count = bytesReceived;
        bytesReceived = 0L;
        return count;
    }

    public String getDeviceUid(){
        return deviceUid;
    }

    /**
     * Asks the library about the current handle; this is separate from the streamType field set in
     * the constructor.
     */
    public int getStreamType(){
        return IVIEWSAVAPIs.getType(sessionHandle);
    }
}

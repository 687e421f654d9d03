/*
 * Runs the phone side of a Bluetooth LE link to devices whose advertised name passes a filter. A
 * scan collects matching advertisers, a connect call opens GATT, and the connection callback then
 * discovers services, subscribes to notifications one at a time, raises connection priority and,
 * for devices whose advertisement marks them as secure, starts an encrypted SecureUart session.
 * Outgoing frames go through sendFrame: it either hands them to the session, holding them in
 * pendingCommands until the session is ready, or wraps them as BleOps. A single background thread
 * drains those BleOps from opQueue and writes them with retries. Incoming notifications are routed
 * by characteristic: upgrade traffic goes to BleOtaManager, and data chunks are reassembled into
 * AB CD … 0A 0D frames that are dispatched to listeners by command byte. Timeouts and retries run
 * as numbered messages on one main-looper Handler, and linkState gates connecting, OTA readiness
 * and listener callbacks.
 */
package com.renvovio.wxdoorbell.bleconfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renvovio.api.SecureUart;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.bleconfig.pojo.BleAdv;
import com.renvovio.wxdoorbell.bleconfig.pojo.ConfigRespVo;
import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle;
import com.renvovio.wxdoorbell.bleconfig.pojo.WiFiVo;

import app.ble.AuthPacket;
import app.ble.FrameUtil;
import app.ota.LockSetCmd;

import ble.BlePacket;
import ble.PacketBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.media.AppLog;
import app.media.AppUtils;
import app.media.ByteUtils;

/**
 * BLE 管理类：负责蓝牙扫描、连接、通知订阅、数据收发、加密会话和 OTA。
 */
@SuppressLint("MissingPermission")
public  class BleManager {
    private final String logTag = "BleManager>>";
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object; release()
     * sets it back to null.
     */
    private static volatile BleManager instance;
    private volatile boolean  secureMode;         // 当前设备是否加密蓝牙
    private volatile boolean secureSessionReady;  // secure session 是否已初始化
    private boolean handshakeDone;
    /**
     * Frames that sendSecureFrame receives before the session reaches state 6. The list is guarded
     * by its own monitor, replayed by flushPendingCommands and dropped by releaseSecureSession.
     */
    private final List<byte[]> pendingCommands = new ArrayList<>();
    /**
     * Holds every report the scan callback accepts, repeats of the same device included, because
     * the scan uses CALLBACK_TYPE_ALL_MATCHES. It is cleared at each scan start and searched by
     * name or address in fastConnect.
     */
    private final List<ScanBle> scanResults;
    private final BluetoothManager bluetoothManager;
    private final BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner scanner;
    /**
     * Current GATT handle, replaced by each connectGatt call. closeGatt and the clean-disconnect
     * callback close it and set it to null, and every write, read and characteristic lookup goes
     * through it.
     */
    private BluetoothGatt gatt;
    /**
     * Raw newState from the latest onConnectionStateChange. The queue thread keeps running only
     * while this equals STATE_CONNECTED, so it is a separate value from linkState.
     */
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;

    //扫描状态：未扫描，扫描中
    private boolean scanning = false;
    /**
     * Becomes true once STATE_CONNECTED arrives for the current attempt. It filters duplicate
     * connected callbacks and, on an error disconnect, tells a link that never came up apart from
     * one that dropped.
     */
    private boolean connectedFlag = false;
    /**
     * handleFrame posts every frame here, so listeners get frame events on the main thread.
     */
    private Handler mainHandler;
    /**
     * Notifications from the first characteristic carry the device's framed data and go to
     * receiveRaw; the other two are passed to BleOtaManager in dispatchNotify.
     */
    private static final UUID writeCharUuid = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    private static final UUID cmdCharUuid =   UUID.fromString("F000FFC5-0451-4000-B000-000000000000");
    private static final UUID notifyCharUuid= UUID.fromString("F000FFC1-0451-4000-B000-000000000000");
    /**
     * A plain list without locking. add and remove skip duplicates, and richer callbacks reach
     * only entries that also implement BleCallbackAdapter or DeviceCacheUtils, tested with
     * instanceof.
     */
    private final List<BleListener> listeners = new java.util.ArrayList<>();

    // =========================================================================
    // ★★★★★★★★★★  <<<<<线路连接信息>>>>>  ★★★★★★★★★★★
    private int deviceType = 0;  // 设备类型， 蓝牙读取的 0：没有连接 1：单AA 2：双AA
    private int linkState = -1;  // 连接状态 -1:未连接，0:连接中，1：已连接
    // =========================================================================

    private final String[] nameFilters = {"CAM"};
    /**
     * Device of the latest connect or fast connect. Handler messages 3, 4 and 6 reuse it for
     * reconnects, and getTargetDevice exposes it only while linkState is 1.
     */
    private ScanBle targetDevice;
    /**========================扫描相关===*/
    private int scanCountLimit = 0;//控制 搜索回调次数
    /**
     * valueOne to valueNine serve as Handler message codes, and once as a multiplier: valueThree *
     * 1000 gives the 3000 ms service-discovery timeout armed on connect.
     */
    private final int valueOne = 1;
    private final int valueTwo = 2;
    private final int valueThree = 3;
    private final int valueFour = 4;
    private final int valueFive = 5;
    private final int valueSix = 6;
    private final int valueSeven = 7;
    private final int valueEight = 8;
    private final int valueNine = 9;

    private final long scanDurationMs =10  * 1000L;           // 扫描时长（10秒），蓝牙搜索时长

    private final long fastConnectTimeoutMs = 3 * 1000L;      // 快速连接超时（3秒）
    private final long reconnectDelayMs =  3* 1000L;       // 重连间隔（3秒）
    /**
     * Counts connect and service-discovery timeouts in one attempt sequence. It is reset to 0 by a
     * successful connection, by fastConnect and by a non-silent connect. From 2 onward the connect
     * timeout is 6 s, and the next timeout gives up.
     */
    private int fastRetryCount = 0;//
    // 防止快速连接时，搜索多台同名设备连接
    private boolean fastConnecting = false;

    //OTA 开关
    private boolean otaInProgress = false;

    // 待订阅特征队列
    private List<BlePacket.UuidPair> pendingSubscriptions =new ArrayList<>();

    //锁的序列号
    private String deviceUid="UID";

    /**
     * True for attempts started by Handler messages 4 and 6. On an error disconnect, a silent
     * attempt that never connected still reaches notifyDisconnected instead of quietly scheduling
     * another retry.
     */
    private boolean silentConnect = false;

    /**
     * Packets this object wants to send come back through sendListener and enter the same write
     * queue. It also records which services were found and the current upgrade state.
     */
    private BleOtaManager frameSender;

    /**
     * The second null check inside the class lock stops two threads that both saw null from
     * building two managers.
     */
    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    public boolean isSecureMode() {
        return secureMode;
    }

    /**
     * Takes the adapter from the application context and wires the OTA manager's callback to
     * sendListener before any connection exists. Field initializers such as sendListener and
     * handler have already run when this body starts.
     */
    public BleManager() {
        scanResults = new ArrayList<>();
        bluetoothManager = (BluetoothManager) App.getInstance().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        mainHandler = new Handler(Looper.getMainLooper());
        frameSender = new BleOtaManager();
        frameSender.setCallback(sendListener);
    }
    /**
     * Main-looper timer for the state machine. The codes are: 1 scan timeout, 2 receive timeout, 3
     * connect timeout, 4 and 6 silent reconnect, 5 setup after subscriptions, 7 handshake timeout,
     * 8 service-discovery timeout, 9 queue wake-up.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // Scan timeout; passing true makes stopScanInternal report onScanStopped to
                    // listeners.
                    stopScanInternal(true);
                    break;
                case 2:
                    // A partial frame did not complete within BLE_TIMEOUT, so the bytes gathered
                    // so far are dropped.
                    resetFrameBuffer();
                    break;
                case 3:
                    // Retry budget spent. A fast connect falls back to a fresh 10 s scan;
                    // otherwise listeners get onConnectTimeout and linkState stays -1 until the
                    // next connect.
                    if (fastRetryCount >= 2) {
                        // 退出前：关闭 GATT，避免句柄泄漏
                        closeGatt();
                        if (fastConnecting) {
                            // 超时后重新进入扫描，用最新扫描结果重连
                            AppLog.logVerbose(logTag,"快速连接超时，重新扫描");
                            fastConnecting = false;
                            linkState = -1;
                            startScan(scanDurationMs);
                        } else {
                            linkState = -1;
                            for (BleListener listener : listeners) {
                                listener.onConnectTimeout();
                            }
                        }
                        break;
                    }
                    // A fast connect gets only one 3 s window. connect() then resets
                    // fastConnecting and fastRetryCount and arms its own timeout; disconnect(3)
                    // first drops linkState to -1 so connectInternal does not refuse.
                    if (fastConnecting) {
                        AppLog.logVerbose(logTag, "快速连接 3s 无响应，转普通连接");
                        closeGatt();                            // 先走完整清理
                        disconnect(3);                          // 重置 linkState -1
                        connect(targetDevice);                  // 立即普通连接，不等扫描
                    } else {
                        // 第二次起超时延长为 6 秒
                        fastRetryCount++;
                        // This value only feeds the log; connectInternal picks the real delay by
                        // the same rule after reconnect's message 4. Trace: the first timeout
                        // raises the count to 1, giving 3 s; the second raises it to 2, giving 6
                        // s; the third gives up.
                        long timeout = fastRetryCount >= 2 ? 6000 : 3000;
                        AppLog.logVerbose(logTag, "连接 " + fastRetryCount + " 次无响应，重连（下次超时 " + (timeout / 1000) + "s）");
                        reconnect();
                    }
                    break;
                case 4:
                    // Silent reconnect, so fastRetryCount is kept and the timeout keeps growing
                    // across attempts.
                    connectInternal(targetDevice,true);
                    AppLog.logVerbose(logTag,String.format("蓝牙触发重连：%s", targetDevice));
                    break;
                case 5:
                    // Posted 10 ms after the last notification subscription and acted on only if
                    // the link is still up. It cancels the connect timeout, runs
                    // notifyDisconnected, wakes the OTA manager and, for secure devices, starts
                    // the encrypted session once.
                    if (linkState == 1){
                        handler.removeMessages(3);
                        notifyDisconnected();
                        frameSender.handleWakeup();
                        if (secureMode && !secureSessionReady) {
                            initSecureSession();
                        }
                    }
                    break;
                case 6:
                    connectInternal(targetDevice,true);
                    AppLog.logVerbose(logTag,String.format("蓝牙连接：%s", targetDevice));
                    break;
                case 7:
                    // 握手超时
                    AppLog.logVerbose(logTag, "加密握手超时，断开连接");
                    // initSecureSession arms this 5 s after starting the handshake.
                    // completeSecureHandshake cancels it when the session reaches state 6.
                    disconnect(15);
                    break;
                case 8:
                    // Armed 3 s after STATE_CONNECTED and cancelled in onServicesDiscovered. It
                    // shares fastRetryCount with message 3, so the limits apply across both kinds
                    // of timeout.
                    if (fastRetryCount >= 2) {
                        // 第三次失败：彻底放弃
                        closeGatt();
                        linkState = -1;
                        for (BleListener l : listeners) l.onConnectTimeout();
                        break;
                    }
                    fastRetryCount++;
                    AppLog.logVerbose(logTag, "服务发现 3s 无响应，重连 " + fastRetryCount + " 次");

                    reconnect();

                    break;
                case 9:
                    // Sent 50 ms after the secure library writes a packet, to wake any thread
                    // waiting on queueLock.
                    synchronized (queueLock) {
                        queueLock.notifyAll();  // 直接唤醒，不需要再遍历
                    }
                    break;

            }
            return false;
        }
    });
    /**
     * Base callbacks that every registered listener receives. Frame-level events are delivered
     * only to listeners that also implement one of the sub-interfaces below.
     */
    public interface BleListener {
        void onDeviceFound(ScanBle device);
        // 扫描被停止直接返回
        void onScanStopped();
        void onScanStarted();
        void onConnectTimeout();
        // 连接被断开
        void onDisconnected();
    }
    /**
     * 扩展的事件监听器（不侵入原接口）
     * 用已有 BleListener 的实现类，额外实现此接口即可获得事件
     */
    public interface BleCallbackAdapter extends BleListener {
        /** 0x1E 数据帧 */
        void onSecureData(byte[] frame);

        /** 挑战下发帧（0x0D） */
        default void onChallenge(byte[] frame) {}

        /** 挑战开关锁结果（0x15/0xAE） */
        default void onUnlockResult(byte cmdCode, byte status) {}
    }
    /**
     * handleFrame calls onWifiInfo with frame byte 7 as the first argument and byte 6 as the
     * second, and onDeviceTypeInfo with a fixed 32 as bindChannel.
     */
    public interface DeviceCacheUtils extends BleListener{
        void onDeviceTypeInfo(int deviceType,int bindChannel);//蓝牙返回的设备类型
        void onConfigResponse(ConfigRespVo vo); // 返回配置
        void onConfigError();// 返回配置异常
        void onWifiInfo(int index, int bindChannel, WiFiVo wiFiVo);
        // 功能使能位图
        void onFunctionEnable(int funcEnableBitmap);
    }
    private volatile long lastOpTime = 0;
    /**
     * FIFO of pending GATT operations, guarded by queueLock. enqueueOp adds and wakes;
     * queueRunnable is the only consumer. The queue is cleared on each new connection and when the
     * consumer thread exits.
     */
    final LinkedList<BleOp> opQueue = new LinkedList<>();
    private final Object queueLock = new Object();

    /**
     * Needs a connected link and a device that the OTA manager found capable during service
     * checks.
     */
    public boolean isOtaReady() {
        return linkState == 1 && frameSender.isOadCapable;
    }


    /**
     * Matching uses equals; removing an unknown listener does nothing.
     */
    public void removeBleListener(BleListener listener){
        if (listeners.contains(listener)){
            AppLog.logVerbose(logTag,"removeBleListener："+listener);
            listeners.remove(listener);
        }
    }
    /**
     * Shows the system dialog; the user's choice comes back to the activity's onActivityResult
     * with requestcode.
     */
    public void requestEnable(Activity context,int requestcode) {
        context.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestcode);
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
    public void onInit(){
    }

    /**
     * 根据信号强度返回信号等级（1~4）
     */
    /**
     * Frees the manager once no screen needs Bluetooth any more (callers stop scanning and
     * disconnect first): its listeners are dropped and the next getInstance() starts afresh.
     */
    public synchronized void release() {
        listeners.clear();
        synchronized (BleManager.class) {
            // Only a manager that is still the singleton clears the field, so a stale instance
            // cannot wipe a newer one.
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * Strict thresholds: -59 gives 4, -60 gives 3, -75 gives 2, and -80 or below gives 1.
     */
    public static int getSignalLevel(int rssi) {
        if (rssi > -60) {
            return 4;
        }
        if (rssi > -70) {
            return 3;
        }
        if (rssi > -80) {
            return 2;
        }
        return 1;
    }


    /**
     * 开始扫描蓝牙设备，使用默认扫描时长
     */
    @SuppressLint("MissingPermission")
    public synchronized void startScan( ) {
        // Uses the default 10 s duration and no report limit.
        startScan(scanDurationMs);
    }
    @SuppressLint("MissingPermission")
    public synchronized void startScanLimit(int limit) {
        // Listeners hear only the first limit reports of this scan. Repeat reports of one device
        // count toward the limit, because each report is stored.
        startScanInternal(scanDurationMs, limit);
    }
    /**
     * 开始扫描蓝牙设备
     * @param timeoutMs 扫描超时时间（毫秒）
     */
    @SuppressLint("MissingPermission")
    public synchronized void startScan(long timeoutMs) {
        startScanInternal(timeoutMs,0);
    }
    @SuppressLint("MissingPermission")
    public synchronized void startScanInternal(long timeoutMs,int limit) {
        // getBluetoothLeScanner can return null while Bluetooth is off, so it is fetched again
        // here to let a scan start after the adapter is turned on.
        if (scanner == null) {
            scanner = bluetoothAdapter.getBluetoothLeScanner();
        }

        // With the adapter off this returns with no callback, so callers waiting for onScanStarted
        // hear nothing.
        if (!canScan()) return;
        // A call during a running scan is ignored, so the first call's timeout and limit stay in
        // force.
        if (scanning) {
            return;
        }
        scanning = true;
        // Low latency and all-matches mode give frequent, repeated reports per device; sticky
        // matching keeps a device reported once it has matched.
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        // A zero delay asks for results one by one instead of in batches, which is why
        // onBatchScanResults has no body.
        if (bluetoothAdapter.isOffloadedScanBatchingSupported()) {
            builder.setReportDelay(0);
        }
        scanCountLimit = limit;
        scanResults.clear();
        // Null filters let every advertiser through; name filtering happens in the callback.
        scanner.startScan(null, builder.build(), scanCallback);
        // Message 1 stops the scan after timeoutMs and reports onScanStopped.
        handler.sendEmptyMessageDelayed(valueOne, timeoutMs);
        // 通知扫描开始
        for ( BleListener listener : listeners) {
            listener.onScanStarted();
        }
    }
    public ScanBle getTargetDevice(){
        if (linkState == 1)return targetDevice;
        return null;
    }
    /**
     * Accepts an advertiser only if it has a non-empty name containing one of nameFilters. It
     * builds a ScanBle with any parsed BleAdv, stores it, and forwards it according to
     * scanCountLimit.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        @SuppressLint("MissingPermission")
        public void onScanResult(int callbackType, ScanResult result) {
            if (result == null || result.getDevice() == null) return;
            // Locks the callback object, not the manager, so this does not serialize with the
            // manager's synchronized methods.
            synchronized (this) {
                BluetoothDevice device = result.getDevice();
                String name = device.getName();
                String address = device.getAddress();
                int rssi = result.getRssi();
                // Each matching filter adds its own entry; with the single filter here a device is
                // stored once per report.
                for (String s : nameFilters) {
                    //过滤设备名称
                    if (!TextUtils.isEmpty(name) && name.contains(s)) {
                        //存放ScanBle
                        final ScanBle scanBle = new ScanBle(name, address, rssi);
                        // 解析广播数据
                        ScanRecord scanRecord = result.getScanRecord();
                        // The parsed BleAdv later decides secure mode through isSecureBle, so a
                        // device recorded without advertisement bytes connects in plain mode.
                        if (scanRecord != null && scanRecord.getBytes() != null) {
                            BleAdv bleAdv = BleAdv.matchesData(scanRecord.getBytes());
                            if (bleAdv != null) {
                                scanBle.setBleAdv(bleAdv);
                            }
                        }
                        AppLog.logVerbose(logTag,"搜索结果scanBle"+scanBle.toString());
                        //发送通知
                        scanResults.add(scanBle);
                        // 无限入参
                        if (scanCountLimit<=0){
                            for (BleListener listener : listeners) {
                                listener.onDeviceFound(scanBle);
                            }
                        }else {
                            // 有限入参
                            if (scanResults.size() <= scanCountLimit) {
                                // Trace with limit 3: the first three stored reports are
                                // forwarded; the fourth makes size 4, which is above the limit, so
                                // it is stored but not forwarded.
                                for (BleListener listener : listeners) {
                                    listener.onDeviceFound(scanBle);
                                }
                            }
                        }

                    }
                }
            }
        }
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }
        @Override
        public void onScanFailed(int errorCode) {
        }
    };
    /**
     * Requires a scanner and an adapter that is both enabled and in STATE_ON.
     */
    private boolean canScan() {
        return scanner != null && bluetoothAdapter != null && bluetoothAdapter.isEnabled() && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }
    /**
     * With the adapter off, only local state is reset: no stopScan call and no listener callback.
     * The pending timeout message is cancelled in both paths.
     */
    @SuppressLint("MissingPermission")
    private synchronized void stopScanInternal( boolean doCallback) {
        if (scanner == null&& bluetoothAdapter != null) {
            scanner = bluetoothAdapter.getBluetoothLeScanner();
        }
        if (!canScan()) {
            scanning = false;
            handler.removeMessages(valueOne);
            return;
        }
        scanner.stopScan(scanCallback);
        handler.removeMessages(valueOne);
        scanning = false;
        if (doCallback) {
            for (BleListener listener : listeners) {
                listener.onScanStopped();
            }
        }
    }
    @SuppressLint("MissingPermission")
    public synchronized void stopScan() {
        // Stops without calling onScanStopped, unlike the timeout path.
        stopScanInternal(false);
    }

    /**
     * ble状态: disconnected -1, connecting 0, connected 1
     */
    public int getLinkState() {
        return linkState;
    }

    /**
     * 是否已连接
     */
    public  boolean isConnected() {
        // True only for state 1; connecting (0) counts as not connected.
        if (linkState == 1) return true;
        else return false;
    }

    /**
     * 是否已读取到设备类型
     */
    public boolean hasDeviceType() {
        // deviceType is reset to 0 at each connectInternal and set by a 0x0A frame.
        return deviceType != 0;
    }

    /**
     * 快速连接到已知设备
     * @param timeoutMs 扫描超时时间（毫秒），如果无法快速连接则会扫描
     * @param deviceName 设备名进行连接
     * 1. 如果设备已扫描到，直接连接
     * 2. 如果未扫描到，且没有连接过的设备，触发扫描
     */
    @SuppressLint("MissingPermission")
    public synchronized void fastConnect(long timeoutMs, String deviceName) {
        // OTA 期间不执行快速连接
        if (otaInProgress && frameSender.isUpgradeState(frameSender.state)) {
            // With an upgrade running, a scan is started instead of a direct connection.
            startScan(timeoutMs);
            return;
        }

        // 根据设备名从扫描结果查找地址
        String addr = findAddressByName(deviceName);
        AppLog.logVerbose(logTag,"打印---"+deviceName+"     "+addr+"    "+isDeviceKnown(addr)+"     "+BluetoothAdapter.checkBluetoothAddress(addr));
        // The address must come from this manager's scan results, belong to a connected or scanned
        // device, and pass the platform's address-format check; otherwise the code falls back to
        // scanning.
        if (!TextUtils.isEmpty(addr) && isDeviceKnown(addr) && BluetoothAdapter.checkBluetoothAddress(addr)) {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(addr);
            if (device != null) {
                // 设置快速连接超时
                fastConnecting = true;
                fastRetryCount = 0;
                handler.removeMessages(3);
                // A 3 s window for the direct attempt; message 3 then switches to a normal
                // connect.
                handler.sendEmptyMessageDelayed(3, fastConnectTimeoutMs);
                connectedFlag = false;
                // A stored scan record is preferred because it carries the advertisement data; the
                // fallback record has no BleAdv, so isSecureBle returns false for it.
                ScanBle foundDevice = findScannedDevice(device.getAddress());
                // 设备已扫描到，使用扫描结果中的 rssi 信息
                if (foundDevice != null) {
                    targetDevice = foundDevice;
                } else {
                    // 设备未扫描到，用设备基本信息初始化
                    targetDevice = new ScanBle(device.getName(), device.getAddress(),0);
                }
                secureMode = isSecureBle(targetDevice);
                AppLog.logVerbose(logTag, "快速连接设备 加密模式：" + secureMode);
                // linkState is not set to 0 here, so a connect() call during this attempt is not
                // refused by connectInternal's state check.
                gatt = device.connectGatt(App.getInstance(), false, gattCallback);
                return;
            }
        }
        // 没找到可用设备，触发扫描
        AppLog.logVerbose(logTag,"没有设备，触发扫描");
        startScan(timeoutMs);
    }

    /**
     * Duplicates by equals are ignored, so adding one listener twice delivers each event once.
     */
    public void addBleListener(BleListener listener){
        if (!listeners.contains(listener)){
            AppLog.logVerbose(logTag,"addBleListener："+listener);
            listeners.add(listener);
        }
    }

    /**
     * 连接到指定的蓝牙设备
     * @param scanBle 本地存储的蓝牙设备信息
     */
    @SuppressLint("MissingPermission")
    public synchronized boolean connect(ScanBle scanBle) {
        // A non-silent connect, which resets the retry counter and clears fastConnecting.
        AppLog.logVerbose(logTag,String.format("ble1：%s", scanBle));
        return connectInternal(scanBle, false);
    }
    @SuppressLint("MissingPermission")
    public boolean connectInternal( ScanBle scanBle,boolean isSilent) {
        synchronized (this) {
            AppLog.logVerbose(logTag,String.format("ble2：%s", targetDevice));
            synchronized (this) {
                // Only the idle state (-1) may start a connection; disconnect and the disconnect
                // callbacks return linkState to -1.
                if (linkState != -1)return false;
                targetDevice = scanBle;
                deviceType = 0;
                connectedFlag = false;
                silentConnect = isSilent;
                if (!isSilent) {
                    fastRetryCount = 0;
                    fastConnecting = false;
                }
                secureMode =  isSecureBle(scanBle);
                AppLog.logVerbose(logTag, "连接设备 加密模式：" + secureMode);
                //连接中
                linkState = 0;
                // 3000 ms normally and 6000 ms once two timeouts have happened, matching the rule
                // in message 3.
                handler.sendEmptyMessageDelayed(3, fastRetryCount >= 2?6000:3000);
                if (bluetoothAdapter == null || scanBle == null) return true;
                final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(scanBle.getAddress());
                if (device == null) return true;
                gatt = device.connectGatt(App.getInstance(), false, gattCallback);
                return true;
            }
        }

    }
    /**
     * Turns GATT events into state changes. Service discovery, notification dispatch and
     * post-subscription setup are posted to handler instead of running inside the callback.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Stored before anything else so the queue thread's loop condition sees the new state.
            connectionState = newState;
            AppLog.logVerbose(logTag, "onConnectionStateChange-->" + connectionState+"    "+listeners.size());

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 处理连接状态变化
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        // A second connected event for a link already marked up is ignored, so it
                        // does not restart discovery or the timers.
                        if (connectedFlag && linkState == 1) {
                            // 已经处于连接状态，忽略重复回调
                            AppLog.logVerbose(logTag, "忽略重复 connected 回调");
                            break;
                        }
                        // The handle is captured now, so a later change of the gatt field does not
                        // redirect the posted discovery call.
                        if (BleManager.this.gatt != null) {
                            final BluetoothGatt localGatt = BleManager.this.gatt;
                            handler.post(() -> {
                                if (localGatt != null) {
                                    localGatt.discoverServices();
                                }
                            });
                        }
                        // 连接成功，重置重连计数和状态
                        handler.removeMessages(valueThree);
                        handler.removeMessages(valueEight);
                        // 3000 ms for service discovery; message 8 retries if onServicesDiscovered
                        // does not arrive.
                        handler.sendEmptyMessageDelayed(valueEight, valueThree * 1000);

                        fastRetryCount = 0;
                        linkState = 1;
                        connectedFlag = true;
                        // Operations left from an earlier link are dropped so they are not written
                        // to the new one.
                        synchronized (queueLock){
                            opQueue.clear();
                        }

                        // 启动数据队列处理线程（确保只启动一次）
                        if (!queueRunning) {
                            queueRunning = true;
                            new Thread(queueRunnable).start();
                        }

                        break;
                    case BluetoothProfile.STATE_CONNECTING:
                        linkState = 0;

                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        // A disconnect for a handle that is no longer current, for example one
                        // replaced by a reconnect, is only closed and changes no state.
                        if (BleManager.this.gatt != gatt) {
                            gatt.close();
                            return;
                        }
                        if (BleManager.this.gatt != null) {
                            BleManager.this.gatt.close();
                            BleManager.this.gatt = null;
                        }
                        linkState = -1;
                        resetFrameBuffer();  // 清缓冲
                        releaseSecureSession();
                        // Wakes the queue thread so it re-checks connectionState and exits.
                        synchronized (queueLock) {
                            queueLock.notifyAll(); // 立即唤醒队列线程
                        }
                        break;
                    default:
                        break;
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // 异常断开
                if (BleManager.this.gatt != null) {
                    BleManager.this.gatt.close();
                }
                // A disconnect with a non-success status resets state, receive buffer and secure
                // session as the clean path does.
                linkState = -1;
                resetFrameBuffer();
                releaseSecureSession();
                // A first attempt that never connected: if the connect timeout is still pending,
                // it is replaced by a silent reconnect in 2 s, and the method returns without
                // notifying listeners.
                if (!connectedFlag && !silentConnect) {
                    // 未连上过：连接超时计时仍在时改为稍后重连
                    if (handler.hasMessages(3)) {
                        handler.removeMessages(3);
                        handler.sendEmptyMessageDelayed(4, 2000);
                    }
                    return;
                }
            } else {
                // 处理未知错误状态
                linkState = -1;
                // Any other non-success status is treated as a link loss.
                disconnect(5);
            }
            // 通知监听器
            if (linkState != 1)
                notifyDisconnected();
            // Listeners hear onDisconnected for every outcome except a fully connected link, the
            // connecting state included; when the link is fully down the OTA manager is also told
            // the upgrade is over.
            if (linkState == -1) {
                frameSender.onUpgradeComplete();
            }
        }
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The status is not checked, and both discovery-related timeouts are cancelled. The
            // OTA manager records which services exist, and its two flags choose the
            // characteristics to subscribe; the loop below only logs properties.
            super.onServicesDiscovered(gatt, status);
            // 服务发现完成，取消连接超时计时
            handler.removeMessages(valueThree);
            handler.removeMessages(valueEight);
            List<BluetoothGattService> gattDiscoveredServices = gatt.getServices();
            frameSender.checkServices(gattDiscoveredServices);
            queueSubscriptions( frameSender.hasFff0Service, frameSender.hasFfc0Service);
            AppLog.logVerbose(logTag, "'发现服务完成");

            for (int x = 0; x < gattDiscoveredServices.size(); x++) {
                List<BluetoothGattCharacteristic> characteristics = gattDiscoveredServices.get(x).getCharacteristics();
                AppLog.logVerbose(logTag,"打印特征值："+gattDiscoveredServices.get(x).getUuid()+"     "+characteristics.size());
                for (int z = 0; z < characteristics.size(); z++) {
                    // 读
                    boolean read = (characteristics.get(z).getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0;

                    // 写
                    boolean write = (characteristics.get(z).getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0;

                    // 通知
                    boolean notify = (characteristics.get(z).getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;

                    // 有应答 指示
                    boolean indicate = (characteristics.get(z).getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                    String item = "";
                    if (read) {
                        item = item + "可读  ";
                    }
                    if (write) {
                        item = item + "可写  ";
                    }
                    if (indicate) {
                        item = item + "标识  ";
                    }
                    if (notify) {
                        item = item + "通知  ";
                    }
                    AppLog.logVerbose(logTag,"---------- 特征值-------"+characteristics.get(z).getUuid()+"    "+item);
                }
            }
        }
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // The MTU request comes from sendListener.onCommandCode; once it completes, the OTA
            // manager asks for its block size.
            super.onMtuChanged(gatt, mtu, status);
            frameSender.requestBlockSize();
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Each write completion marks every issued write as acknowledged, which ends
            // waitForAcks' loop for the pending write.
            super.onCharacteristicWrite(gatt, characteristic, status);
            try {
                ackCount = sentCount;
                return;
            }catch (Exception e){
                AppLog.logDebug(logTag,"...: "+e);
            }

        }
        private void dispatchNotifyAsync(UUID uuid, byte[] value) {
            dispatchNotify(uuid, value);
        }


        // -----------------------------特征值通知----------------------------------------------------------
        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // UUID and value are taken while the callback runs, so the posted runnable works on
            // this notification's data.
            final byte[] localValue = characteristic.getValue();
            final UUID uuid = characteristic.getUuid();
            // 切到主线程处理
            handler.post(() -> dispatchNotifyAsync(uuid, localValue));
        }
        /** 按特征 UUID 分发通知数据 */
        private void dispatchNotify(UUID uuid, byte[] value) {
            // The data characteristic feeds frame reassembly, and the two upgrade characteristics
            // feed the OTA manager; anything else is only logged.
            if (uuid.equals(writeCharUuid)) {
                receiveRaw(value);
            } else if (uuid.equals(cmdCharUuid)) {
                frameSender.onResponse(value);
            } else if (uuid.equals(notifyCharUuid)) {
                frameSender.onPayloadSent(value);
            } else {
                AppLog.logVerbose(logTag, "dispatchNotify 其他UUID: " + uuid + "  " + AppUtils.toHexString(value));
            }
        }

        // ---------------------------------------------------------------------
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            AppLog.logVerbose(logTag,"onDescriptorRead: >>>"+status);
        }
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            AppLog.logVerbose(logTag,"onDescriptorWrite: >>>"+status);
            {
                // Subscriptions are chained: each finished descriptor write starts the next. After
                // the last one, a high connection priority is requested and message 5 runs 10 ms
                // later. The write status is only logged.
                if (pendingSubscriptions.isEmpty()) {
                    // 所有特征订阅完成，应用高优先级
                    handler.post(this::requestHighPriority);
                    handler.sendEmptyMessageDelayed(5,10);
                } else {
                    sendNextSubscription();
                }
            }
        }
        private void requestHighPriority() {
            requestHighConnectionPriority();
        }

    };

    /**
     * Makes up to three attempts to enable local notification and write the CCCD. It returns the
     * local setCharacteristicNotification result, so a true return can still come with a failed
     * descriptor write, which is logged. Exceptions give false.
     */
    private boolean setNotify(BluetoothGattCharacteristic characteristic, boolean enable) {
        if (bluetoothAdapter == null || gatt == null) {
            return false;
        }
        try {
            boolean setCharacteristicNotification = false;
            boolean subscriptionResult = false;
            // 重试次数
            int retryCounts = 3;
            binding:
            for (int i = 0; i < retryCounts; i++) {
                setCharacteristicNotification = gatt.setCharacteristicNotification(characteristic, enable);
                // The standard Client Characteristic Configuration Descriptor that turns
                // notifications on at the peer.
                UUID uuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(uuid);
                // A characteristic without this descriptor uses up a try at once, skipping the 100
                // ms pause.
                if (descriptor == null) {
                    subscriptionResult = false;
                    continue;
                }
                // Below API 33 the value is set on the descriptor and the write returns a boolean;
                // from 33 the value is passed in and an int status is returned and compared with
                // GATT_SUCCESS.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                    // 旧版 API
                    if (enable) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    } else {
                        descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    }
                    subscriptionResult = gatt.writeDescriptor(descriptor);
                }else {
                    // android-tiramisu
                    byte[] data;
                    if (enable) {
                        data = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                    } else {
                        data = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                    }
                    int ret = gatt.writeDescriptor(descriptor,data);
                    AppLog.logVerbose(logTag,"数据--- ret = " + ret );
                    subscriptionResult = ret == BluetoothGatt.GATT_SUCCESS;

                }
                AppLog.logVerbose(logTag,"setCharacteristicNotification: " + setCharacteristicNotification + ">>" + subscriptionResult);
                if (setCharacteristicNotification && subscriptionResult) {
                    //设置成功
                    break binding;
                }
                // The 100 ms pause runs on the queue thread and only between tries, not after the
                // last one.
                if (i + 1 != retryCounts) {
                    try {
                        // 如果失败，重新设置
                        AppLog.logVerbose(logTag,"设置失败：重新设置 " + Thread.currentThread().getName());
                        Thread.sleep(100);
                    } catch (Exception e) {
                        AppLog.logDebug(logTag,"...: "+e);
                    }
                    continue binding;
                }
                //全部设置失败
                subscriptionResult = false;
            }
            // Both branches return the same value; the branch only chooses the log line.
            if (!subscriptionResult) {
                // 开启通知失败
                AppLog.logDebug(logTag,"开启通知失败！！！！！！！: " + characteristic.getUuid().toString());
                return setCharacteristicNotification;
            }else {
                AppLog.logVerbose(logTag,"开启通知成功: " + characteristic.getUuid().toString());
            }
            return setCharacteristicNotification;
        } catch (Exception e) {
            AppLog.logDebug(logTag,"BluetoothLeService >>>setCharacteristicNotification() characteristic.getDescriptor Exception ");
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    private boolean requestHighConnectionPriority() {
        // Only a request; the outcome is not observed, and the return value is ignored at the call
        // site.
        if (gatt != null) {
            return gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    private void closeGatt() {
        // Setting the field to null means this handle's later disconnect callback takes the
        // stale-handle path and is only closed.
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
            } catch (Exception e) {
                AppLog.logDebug(logTag, "close gatt 异常: " + e.getMessage());
            }
            gatt = null;
        }
    }

    /**
     * 断开并在 500ms 后重新连接目标设备
     */
    @SuppressLint("MissingPermission")
    private void reconnect() {
        // disconnect(3) puts linkState back to -1 so the silent connectInternal fired by message
        // 4, 500 ms later, is not refused.
        closeGatt();
        disconnect(3);
        handler.sendEmptyMessageDelayed(4, 500);
    }

    /**
     * Skipped while the OTA manager is in an upgrade state, so listeners do not react to link
     * drops during an upgrade.
     */
    private void notifyDisconnected() {
        if (!frameSender.isUpgradeState(frameSender.state)) {
            for (int x = 0; x < listeners.size(); x++) {
                listeners.get(x).onDisconnected();
            }
        }
    }

    /**
     * ① 传输的封包类
     */
    public static class BleOp {
        /**
         * kind selects the action in executeOp: 0 read, 1 write, 2 notification toggle via flag.
         * type is checked against the OTA manager's allowed steps and its retry count. The packet
         * constructor keeps a reference to the packet's payload; the notification constructor sets
         * command to 2.
         */
        private BluetoothGattCharacteristic characteristic;
        private byte[] payload;
        private boolean flag;  // 是否开启通知，
        private int command = 0;
        private int type = 0;  // 指令分组的数据类型
        private int kind = 0;  // 操作类型：0 读，1 写，2 订阅通知

        public BleOp(BluetoothGattCharacteristic characteristic, BlePacket packet, int kind) {
            this.characteristic = characteristic;
            this.payload = packet.payload;
            this.command = packet.command;
            this.type = packet.type;
            this.kind = kind;
        }

        public BleOp(BluetoothGattCharacteristic characteristic,boolean f, int kind) {
            this.characteristic = characteristic;
            this.flag = f;
            command = 2;
            this.kind = kind;
        }
    }
    // 数据队列处理线程
    boolean queueRunning = false;
    /**
     * Single consumer of opQueue. It waits on queueLock while the queue is empty and the link is
     * connected, and runs each op outside the lock. It returns on interrupt or disconnect, and the
     * finally block clears the queue and allows a later restart.
     */
    final Runnable queueRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                while (connectionState == BluetoothProfile.STATE_CONNECTED) {
                    BleOp op;
                    synchronized (queueLock) {
                        while (opQueue.isEmpty() && connectionState == BluetoothProfile.STATE_CONNECTED) {
                            try {
                                queueLock.wait();
                            } catch (InterruptedException e) {
                                AppLog.logDebug(logTag,"...: "+e);
                                return;
                            }
                        }
                        // Can return null when the wait ended because the connection left
                        // STATE_CONNECTED with the queue empty.
                        op = opQueue.poll(); // 取出来
                    }
                    if (op != null) {
                        executeOp(op);
                    }
                }
            } finally {
                queueRunning = false;
                synchronized (queueLock) {
                    opQueue.clear();
                }
            }
        }
    };

//------------------------------------------------------------------------------------------------------------------------------
    private final Object writeLock = new Object();
    /**
     * writeCount numbers every write attempt, sentCount holds the number of the latest one, and
     * ackCount is set to sentCount by each write callback. Example: the fifth write sets sentCount
     * to 5, and waitForAcks waits until a callback lifts ackCount to 5.
     */
    private volatile long writeCount = 0;
    private volatile long sentCount = 0;
    private volatile long ackCount = 0;
    private volatile long lastWriteTime = 0;
    private volatile long handshakeStartTime = 0;

    /**
     * The OTA manager drives the link here. State 2 schedules a silent reconnect in 3 s, and state
     * -2 disconnects first and reconnects after 4 s. A non-null packet goes to the write queue,
     * and onCommandCode's first argument is used as the requested MTU.
     */
    private final BleOtaManager.OtaCallback sendListener = new BleOtaManager.OtaCallback() {
        @Override
        public void onCommand(BlePacket blePacket,int state) {
            if (state == 2){
                handler.sendEmptyMessageDelayed(6, 3000);
            }
            if (state == -2){
                disconnect(6);
                handler.sendEmptyMessageDelayed(6, 4000);
            }
            if (blePacket != null){
                sendPacket(blePacket);
            }

        }
        @Override
        public void onCommandCode(int commandId, int frequency) {
            if (gatt != null) {
                gatt.requestMtu(commandId);
            }
        }
    };

    /**
     * Polls in 5 ms steps for at most 500 ms until the latest write is acknowledged. It runs on
     * the queue thread, so the next operation waits as well.
     */
    void waitForAcks() {
        synchronized (writeLock) {
            long targetSent = sentCount;
            long deadline = System.currentTimeMillis() + 500;
            while (ackCount < targetSent) {
                long remain = deadline - System.currentTimeMillis();
                if (remain <= 0) break;
                try {
                    writeLock.wait(5);
                } catch (InterruptedException e) {
                    AppLog.logDebug(logTag,"...: "+e);
                }
            }
        }
    }

    /**
     * 入队封包
     */
    public BleOp enqueueOp(BleOp op) {
        // A non-null op is appended and returned after waking the consumer. A null argument
        // instead removes and returns the head, or null when the queue is empty.
        synchronized (queueLock) {
            if (op != null) {
                opQueue.add(op);
                queueLock.notifyAll();
            } else {
                // 拉取一个执行
                if (opQueue.size() > 0) {
                    // 从队列中获取一个任务
                    op = opQueue.removeFirst();
                } else {
                    op = null;
                }
            }
            return op;
        }
    }

    /**
     * Returns 1 on success, 0 when the attempts failed, and -1 when there is no characteristic, no
     * GATT handle (reads), a write step the OTA manager rejects, or an unknown kind. It holds the
     * manager's monitor for the whole call, so retry sleeps also delay connect, disconnect and
     * scan calls.
     */
    @SuppressLint("MissingPermission")
    private int executeOp(BleOp op) {
        synchronized (this) {
            lastOpTime = System.currentTimeMillis();
            if (op.characteristic == null) {
                return -1;
            }

            switch (op.kind) {
                case 0:
                    synchronized (this) {
                        if (gatt == null) return -1;
                        boolean success = gatt.readCharacteristic(op.characteristic);
                        return success ? 1 : 0;
                    }

                case 1:
                    synchronized (this) {
                        // Write-without-response is used whenever the characteristic supports it;
                        // otherwise an acknowledged write is used.
                        int mode = (op.characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                                ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                                : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
                        int result = -1;
                        boolean success = false;
                        int tryTimes = 3;
                        // OTA 分块传输需要更多重试，提高重试次数
                        if (frameSender.isUpgradeState(op.type)) {
                            tryTimes = 5;
                        }
                        int i = 0;
                        binding:
                        for (; i < tryTimes; i++) {
                            // A missing GATT handle uses up a try at once, skipping the backoff
                            // pause.
                            if (gatt == null) continue binding;

                            // 当前步骤不允许发送此类指令时放弃
                            if (!frameSender.isActionStep(op.type)) {
                                // The OTA manager rejects this packet type at its current step, so
                                // nothing is written and the result stays -1.
                                break binding;
                            }

                            lastWriteTime = System.currentTimeMillis();
                            // sentCount becomes this attempt's number, the value waitForAcks waits
                            // for.
                            sentCount = ++writeCount;
                            AppLog.logVerbose(logTag, "发起写入 time=" + lastWriteTime + " len=" + op.payload.length);
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                                op.characteristic.setWriteType(mode);
                                op.characteristic.setValue(op.payload);
                                success = gatt.writeCharacteristic(op.characteristic);
                                AppLog.logVerbose(logTag,"b的值："+success+ " time=" + System.currentTimeMillis());
                            }else {
                                // android-tiramisu
                                int writeResult = gatt.writeCharacteristic(op.characteristic,op.payload,mode);
                                AppLog.logVerbose(logTag,"写入结果："+writeResult);
                                success = writeResult == BluetoothGatt.GATT_SUCCESS;
                            }
                            AppLog.logVerbose(logTag, "send cmd: : " + success + "    " + AppUtils.toHexString(op.payload));
                            if (success) {
                                // Only acknowledged writes wait for a callback;
                                // write-without-response continues at once.
                                if (mode == BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) {
                                    waitForAcks();
                                }
                                result = 1;
                                break binding;
                            }
                            result = 0;
                            if (i + 1 != tryTimes) {
                                try {
                                    // 如果失败，按指数退避重新发送
                                    AppLog.logVerbose(logTag, "发送失败：重发 " + Thread.currentThread().getName());
                                    // The pause doubles per failure: 100, 200, 400 and 800 ms
                                    // after tries one to four. With five tries that adds up to at
                                    // most 1.5 s, and there is no pause after the last one.
                                    long backoff = 100 * (1 << i);
                                    Thread.sleep(backoff);
                                } catch (Exception e) {
                                    AppLog.logDebug(logTag, "...: " + e);
                                }
                            }
                        }

                        if (!success) {
                            AppLog.logDebug(logTag, "发送失败！！！！！！！: ");
                        }

                        return result;
                    }
                case 2:
                    // Returns 1 when local notification was set, so the descriptor write's own
                    // result does not decide it.
                    boolean ret3 = setNotify(op.characteristic, op.flag);
                    return ret3 ? 1 : 0;
                default:
                    return -1;
            }
        }
    }
//------------------------------------------------------------------------------------------------------------------------------

    /**
     * 发送组合内容
     * @param blePacket
     */
    public int sendPacket(BlePacket blePacket) {
        // Returns -1 when there is no GATT handle or the service or characteristic is missing, for
        // example before discovery. Returns 1 as soon as the write is queued, not when it is
        // written.
        final BluetoothGattCharacteristic characteristic = findCharacteristic(blePacket.getServiceUuid(), blePacket.getCharacteristicUuid());
        if (characteristic != null) {
            enqueueOp(new BleOp(characteristic, blePacket, 1));
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * The argument is only logged. The link state is cleared at once, and the GATT handle is asked
     * to disconnect but is closed later by the disconnect callback. Waking queueLock lets the
     * queue thread re-check the connection.
     */
    @SuppressLint("MissingPermission")
    public synchronized void disconnect(int netConfig) {
        AppLog.logVerbose(logTag, "断开连接---->" + netConfig);
        handler.removeMessages(3);
        handler.removeMessages(8);
        // 执行善后工作
        if (gatt != null) {
            gatt.disconnect();
        }
        resetFrameBuffer();
        synchronized (queueLock) {
            queueLock.notifyAll();
        }
        linkState = -1;
        releaseSecureSession();
    }

    /**
     * Joins notification chunks into whole frames. A chunk that is complete by itself, with header
     * AB CD and trailer 0A 0D, is handled at once, even while a partial frame is pending.
     * Otherwise chunks are added until the expected length is reached, and any overshoot resets
     * the buffer.
     */
    private void receiveRaw(byte[] value) {
        synchronized (this) {
            if (value == null) return;

            // Step 1: 若已完整（本次就是 complete），直接处理，不碰任何超时
            if (value.length > valueFour
                    && value[0] == (byte) 0xAB && value[1] == (byte) 0xCD
                    && value[value.length - 2] == (byte) 0x0A && value[value.length - 1] == (byte) 0x0D) {
                handleFrame(value);
                return;
            }

            // Step 2: 非分包模式 → 进入分包判断
            if (!frameReceiving) {
                // A frame can start only with a chunk of at least 10 bytes beginning with AB CD;
                // anything else clears the buffer.
                if (value.length < 10) {
                    resetFrameBuffer();
                    return;
                }
                if (value[0] != (byte) 0xAB || value[1] != (byte) 0xCD) {
                    resetFrameBuffer();
                    return;
                }
                frameBuffer.clear();          // 新帧开始，直接清空
                frameReceiving = true;
                // Bytes 3-4 hold a little-endian length that excludes 7 bytes of framing. Example:
                // 18 00 means 24 + 7 = 31 bytes in total, the size of a config reply.
                expectedFrameLength = (value[3] & MAX_VALUE)
                        + (value[4] & MAX_VALUE) * 256 + 7;
                frameBuffer.append(value);
                // The 5 s receive timer starts with the first chunk and is not restarted by later
                // chunks.
                handler.sendEmptyMessageDelayed(valueTwo, BLE_TIMEOUT);  // 启动接收超时
            }
            // Step 3: 分包续接 → 检查长度
            else if (expectedFrameLength >= frameBuffer.size() + value.length) {
                // Trace with an expected length of 56: 20 bytes are held and 20 more arrive,
                // giving 40, which is appended. Then 16 arrive, giving 56, and the frame is
                // dispatched. A 20-byte chunk at 40 would give 60 and reset the buffer.
                frameBuffer.append(value);
                final byte[] tail = frameBuffer.toByteArray();
                // At full length with a wrong trailer, the frame is not handled and stays pending
                // until the timeout or the next chunk overshoots.
                if (expectedFrameLength == frameBuffer.size()
                        && tail[tail.length - 1] == 0x0D
                        && tail[tail.length - 2] == 0x0A) {
                    frameReceiving = false;
                    handler.removeMessages(2);
                    handleFrame(tail);
                }
                // 未收齐 → 不动定时器，保留上一个超时
            } else {
                // Step 4: 长度越界 → 重置
                handler.removeMessages(2);
                resetFrameBuffer();
            }
        }
    }
    /**
     * BLE_TIMEOUT is the reassembly window in ms, and PACKET_LEN the exact size of a WiFi info
     * frame. MAX_VALUE masks a byte to 0-255.
     */
    private static final int BLE_TIMEOUT = 5000;
    private static final int PACKET_LEN = 56; // 包长度
    private static final int MAX_VALUE = 0xff;
    private final PacketBuffer frameBuffer = new PacketBuffer(500);
    private boolean  frameReceiving = false;
    private int expectedFrameLength = 0;

    /**
     * Does not cancel message 2; callers that need that cancel it themselves.
     */
    private void resetFrameBuffer() {
        frameBuffer.clear();
        expectedFrameLength = 0;
        frameReceiving = false;
    }


    /**
     * Handles one whole frame on the main thread, using byte 5 as the command. In secure mode,
     * handshake frames 0x25-0x27 go to SecureUart, and decrypted data comes back through
     * buildSecureFrame in the same layout. Frames under 10 bytes are dropped.
     */
    private void handleFrame(final byte[] b) {
        // 派发给主线程进行统一处理
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppLog.logVerbose(logTag,"接收["+"len="+(b != null?b.length:0)+"]："+AppUtils.toHexString(b));
                // 判断包长度
                if (b==null||b.length < 10) return;
                if (secureMode && b.length >= 10) {
                    if(b[5] == (byte) 0x25 || b[5] == (byte) 0x26 || b[5] == (byte) 0x27)
                    {
                        if (b[5] == (byte) 0x25 && b.length >= 8) {
                            AppLog.logVerbose(logTag, String.format(
                                    "收到设备握手帧 session_cmd:%02X", b[6] & 0xFF));
                        }
                        // 6：会话已就绪
                        if (SecureUart.getInstance().receive(b, b.length) == 6) {
                            // A receive result of 6 means the session is ready, so held commands
                            // can be sent.
                            completeSecureHandshake();
                        }
                        return;
                    }
                }

                switch (b[5]) {
                    case (byte) 0xAA://  WiFi 信息
                    {
                        // Only exactly 56-byte frames are used. The WiFi payload is bytes 8 to 51,
                        // leaving out the 4 closing bytes, which are checksum and trailer.
                        if (b.length != PACKET_LEN) return;
                        int camerId = b[6] & MAX_VALUE;
                        int bindNetChannel2 = b[7] & MAX_VALUE;
                        byte[] copyOfRange = Arrays.copyOfRange(b, 8,b.length-4);
                        WiFiVo wiFiVo = WiFiVo.parseWiFi(copyOfRange);
                        for (BleListener listener : listeners) {
                            if (listener instanceof DeviceCacheUtils){
                                ((DeviceCacheUtils)listener).onWifiInfo(bindNetChannel2, camerId, wiFiVo);
                            }
                        }
                    }
                        break;
                    case (byte) 0xA2://  配置状态的回复
                    case (byte) 0x02: //  配置状态的回复
                        // Any length other than 31 reports onConfigError. The two layouts differ:
                        // for 0x02 the status is byte 6 and the 20 id bytes are 7-26; for 0xA2 the
                        // id is 6-25 and the status byte 26.
                        if (b.length != 31) {
                            for (BleListener listener : listeners) {
                                if (listener instanceof DeviceCacheUtils){
                                    ((DeviceCacheUtils)listener).onConfigError();
                                }
                            }
                            return;
                        }
                        byte [] bytes ;
                        byte state;
                        if (b[5] == (byte)0x02){
                            state = b[6];
                            //获取camerid
                            bytes = Arrays.copyOfRange(b,7, 27);
                        }else {
                            //获取camerid
                            bytes = Arrays.copyOfRange(b,6, 26);
                            state = b[26];
                        }
                        for (BleListener listener : listeners) {
                            if (listener instanceof DeviceCacheUtils){
                                ((DeviceCacheUtils)listener).onConfigResponse(new ConfigRespVo(bytes, state));
                            }
                        }
                        break;
                    // Passed on as the whole raw frame; nothing is parsed here.
                    case (byte) 0x0D:
                    {
                        // 挑战下发 0x0D（加密锁）
                        AppLog.logVerbose(logTag, "收到挑战下发：" + AppUtils.toHexString(b));
                        for (BleListener listener : listeners) {
                            if (listener instanceof BleCallbackAdapter) {
                                ((BleCallbackAdapter) listener).onChallenge(b);
                            }
                        }
                    }
                    return;
                    case (byte) 0x1E:
                    {
                        // 0x1E 数据帧
                        for (BleListener listener : listeners) {
                            if (listener instanceof BleCallbackAdapter) {
                                ((BleCallbackAdapter) listener).onSecureData(b);
                            }
                        }
                    }
                    return;
                    case (byte) 0x0A:
                    {
                        // Bytes 6 up to the last four are read big-endian; a 14-byte frame gives
                        // bytes 6-9. The stored deviceType also sets getMaxPayloadSize and the
                        // auth state byte.
                        if (b.length >= 14) {
                            byte[] devTypeBytes = Arrays.copyOfRange(b, 6, b.length - 4);
                            deviceType = ByteUtils.readBigEndianInt(devTypeBytes);
                            for (BleListener listener : listeners) {
                                if (listener instanceof DeviceCacheUtils) {
                                    ((DeviceCacheUtils) listener).onDeviceTypeInfo(deviceType, 32);
                                }
                            }
                        }
                    }
                    return;
                    case (byte) 0x15: //挑战开关锁
                    case (byte) 0xAE:
                    {
                        // The command byte and status byte 6 are passed on as they are, one call
                        // shape for both commands.
                        if (b.length >= 7) {
                            byte cmdCode = b[5];
                            byte status = b[6];
                            AppLog.logVerbose(logTag, String.format(
                                    "收到挑战开关锁结果 cmd:%02X status:%02X",
                                    cmdCode & 0xFF, status & 0xFF));
                            for (BleListener listener : listeners) {
                                if (listener instanceof BleCallbackAdapter) {
                                    ((BleCallbackAdapter) listener).onUnlockResult(cmdCode, status);
                                }
                            }
                        }
                    }
                    return;
                    case (byte) 0x0B:
                    {
                        // Needs exactly 30 bytes. The 20 bytes at 6-25 become deviceUid using the
                        // platform default charset; no listener is called.
                        if(b.length!= 30)return;
                        byte[] bytes1 = Arrays.copyOfRange(b,6, 26);
                        deviceUid = new String(bytes1);
                    }
                    return;
                    case (byte) 0x14:
                    {
                        // Bytes 6-9 form a little-endian bitmap: 01 00 00 00 gives 1, 00 01 00 00
                        // gives 256.
                        if (b.length >= 14) {
                            // 解析 4 字节功能使能：char0|char1|char2|char3 <<0|<<8|<<16|<<24
                            int funcEnable = (b[6] & MAX_VALUE) | ((b[7] & MAX_VALUE) << 8)
                                    | ((b[8] & MAX_VALUE) << 16) | ((b[9] & MAX_VALUE) << 24);
                            AppLog.logVerbose(logTag, "收到功能使能 func=" + funcEnable);
                            for (BleListener listener : listeners) {
                                if (listener instanceof DeviceCacheUtils) {
                                    ((DeviceCacheUtils) listener).onFunctionEnable(funcEnable);
                                }
                            }
                        }
                    }
                    return;
                }
            }
        });
    }
//------------------------------------------------------------------------------------------------------------------------------

    /**
     * 根据设备名查找已扫描设备的地址
     */
    @SuppressLint("MissingPermission")
    private String findAddressByName(String name) {
        // Returns the first stored report with that exact name, and null for an empty name or no
        // match.
        if (!TextUtils.isEmpty(name)) {
            for (int x = 0; x < scanResults.size(); x++) {
                if (Objects.equals(scanResults.get(x).getName(), name)) {
                    return scanResults.get(x).getAddress();
                }
            }
        }
        return null;
    }

    /**
     * 查找已扫描到的设备
     */
    @SuppressLint("MissingPermission")
    private ScanBle findScannedDevice(String address) {
        // Exact, case-sensitive address match against stored reports, first hit wins.
        if (address == null) return null;
        for (int x = 0; x < scanResults.size(); x++) {
            if (address.equals(scanResults.get(x).getAddress())) {
                return scanResults.get(x);
            }
        }
        return null;
    }

    /**
     * 判断设备是否已连接或已扫描到
     */
    private boolean isDeviceKnown(String address) {
        // Checks GATT devices the system reports as connected first, then this manager's scan
        // reports.
        if (bluetoothManager != null) {
            List<BluetoothDevice> devices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            for (int x = 0; x < devices.size(); x++) {
                if (Objects.equals(address, devices.get(x).getAddress())) return true;
            }
        }
        for (int x = 0; x < scanResults.size(); x++) {
            if (Objects.equals(address, scanResults.get(x).getAddress())) {
                return true;
            }
        }
        return false;
    }

    // 按发现的服务加入待订阅特征，并开始逐个订阅
    public  void queueSubscriptions(boolean hasFff0, boolean hasFfc0) {
        // Appends one pair for the fff0 service and two for the ffc0 service, in that order. Only
        // the first is queued now; onDescriptorWrite pulls the rest.
        if (hasFff0) {
            pendingSubscriptions.add(new BlePacket.UuidPair("0000fff0-0000-1000-8000-00805f9b34fb", "0000fff4-0000-1000-8000-00805f9b34fb"));
        }
        if (hasFfc0) {
            pendingSubscriptions.add(new BlePacket.UuidPair("F000FFC0-0451-4000-B000-000000000000", "F000FFC5-0451-4000-B000-000000000000"));
            pendingSubscriptions.add(new BlePacket.UuidPair("F000FFC0-0451-4000-B000-000000000000", "F000FFC1-0451-4000-B000-000000000000"));
        }
        sendNextSubscription();
    }

    private void sendNextSubscription() {
        // Pairs whose characteristic cannot be found are skipped by recursion. If none resolve,
        // nothing is queued, no descriptor write follows, and message 5 is never posted from
        // there.
        if (pendingSubscriptions.isEmpty()) {
            return;
        }
        BlePacket.UuidPair pair = pendingSubscriptions.remove(0);
        BluetoothGattCharacteristic target = findCharacteristic(pair.serviceUuid, pair.characteristicUuid);
        if (target == null) {
            sendNextSubscription();
            return;
        }
        enqueueOp(new BleOp(target,true,2));
    }

    private BluetoothGattCharacteristic findCharacteristic(String serviceUuid, String charUuid) {
        // Returns null when there is no GATT handle or the service or characteristic is absent;
        // UUID.fromString throws on a malformed string.
        if (gatt == null) return null;
        BluetoothGattService service = gatt.getService(java.util.UUID.fromString(serviceUuid));
        if (service == null) return null;
        return service.getCharacteristic(java.util.UUID.fromString(charUuid));
    }



    public int getMaxPayloadSize() {
        // 16 until a 0x0A frame has set a non-zero device type, then 32.
        return deviceType == 0 ? 16 : 32;
    }
/*****************************************锁*****************************************************/

    public void sendAuth(String belleZo, String devicePassword, boolean isOwnerBind, String slotHex) {
        // Arguments are passed by position: the first becomes blePwd, the second belleZo, the flag
        // isAddAll, slotHex becomes Uid, and sn is null.
        sendAuthWithExtra(belleZo, devicePassword, isOwnerBind, slotHex, null);
    }
    public void sendAuthWithExtra(String blePwd, String belleZo,boolean isAddAll,String Uid,String sn) {
        // The state byte is 0xA2 only when isAddAll is false, no device type has been read and sn
        // is empty; otherwise it is 0x02. For example, sendAuth with isOwnerBind false before any
        // 0x0A frame gives 0xA2.
        int state = VALUE_TWO;
        if (!isAddAll && deviceType == VALUE_ZERO && TextUtils.isEmpty(sn)){
            state = 0xa2;
        }
        AuthPacket packet = new AuthPacket(blePwd,belleZo,Uid,sn);
        byte[] feature = FrameUtil.buildFrame(packet,(byte)state);
        sendFrame(feature);
    }

    /**
     * Each builder's frame goes through sendFrame, so in secure mode any AB CD frame of 10 or more
     * bytes is encrypted instead of written in plain.
     */
    public void sendStart(){
        sendFrame(FrameUtil.buildStartFrame());
    }

    public void sendStop(){
        sendFrame(FrameUtil.buildStopFrame());
    }
    public void sendQuery(){
        sendFrame(FrameUtil.buildQueryFrame());
    }
    public void sendInfoQuery(){
        sendFrame(FrameUtil.buildPingFrame());
    }

    private void releaseSecureSession() {
        // Cancels the handshake timeout and destroys the library session only if one was
        // initialized. Clearing secureMode makes the next connection decide it again from the
        // advertisement, and held frames are dropped.
        handler.removeMessages(7);
        if (secureSessionReady) {
            SecureUart.getInstance().destroy();
            secureSessionReady = false;
            AppLog.logVerbose(logTag, "加密会话已销毁");
        }
        secureMode = false;
        synchronized (pendingCommands) {
            pendingCommands.clear();
        }
    }
    // ★★★★★★★★★★ <<<<< BLE 验证 >>>>>  ★★★★★★★★★★★
    @SuppressLint("MissingPermission")
    public void sendKeyVerify(String BelleZo) {
        AppLog.logVerbose(logTag,"sendKeyVerify keyJson"+BelleZo);
        // These wrappers build one command each through LockSetCmd.FACTORY and share sendFrame's
        // plain-or-encrypted routing.
        sendFrame(LockSetCmd.FACTORY.buildKey(BelleZo));
    }

    public void sendStringCmd(String cmd) {
        sendFrame(LockSetCmd.FACTORY.buildNameSet(cmd));
    }

    public void sendTwoStringCmd(String index, String value) {
        sendFrame(LockSetCmd.FACTORY.buildUidAuth(index, value));
    }

    public void sendByteCmd(byte cmd) {
        sendFrame(LockSetCmd.FACTORY.buildSetAuth(cmd));
    }

    public void sendCmdS( ) {
        sendFrame(LockSetCmd.FACTORY.buildStatus());
    }

    public void sendCmdT(String value) {
        sendFrame(LockSetCmd.FACTORY.buildJsonWrite(value));
    }

    public void sendByteCmdAlt(byte cmd) {
        sendFrame(LockSetCmd.FACTORY.buildLockType(cmd));
    }

    /**
     * 按是否加密选择指令
     */
    public void sendAutoByteCmd(byte cmd) {
        // In secure mode the cmd argument is not used; an auth request frame is sent instead of
        // the ack.
        if (secureMode) {
            sendFrame(LockSetCmd.FACTORY.buildAuthRequest());
        } else {
            sendFrame(LockSetCmd.FACTORY.buildAck(cmd));
        }
    }

    public void sendCmdU( ) {
        sendFrame(LockSetCmd.FACTORY.buildAuthQuery());
    }

    public void sendCmdV(int time) {
        sendFrame(LockSetCmd.FACTORY.buildTimestamp(time));
    }

    public void sendCmdN(byte b ,byte[] data) {
        sendFrame(LockSetCmd.FACTORY.buildAuthResponse(b,data));
    }

    /**
     * @param filePath 固件文件完整路径
     */
    public boolean startOta(String filePath) {
        // Returns false if the link is not connected with OTA support, or if the OTA manager
        // rejects the firmware path; otherwise it marks the upgrade as running and starts it.
        if (!isOtaReady()) {
            AppLog.logDebug(logTag,"设备不支持OTA升级");
            return false;
        }
        if (!frameSender.setFirmwarePath(filePath)){
            AppLog.logDebug(logTag,"固件异常");
            return  false;
        }
        otaInProgress = true;
        frameSender.startUpgrade();
        return true;
    }

    public void addProgressListener(BleOtaManager.ProgressListener listener) {
        frameSender.addListener(listener);
    }

    public void removeProgressListener(BleOtaManager.ProgressListener listener) {
        frameSender.removeListener(listener);
    }
    /*************************************加密模块********************************************/
    /** 判断是否为加密蓝牙设备 */
    public static boolean isSecureBle(ScanBle bleObj) {
        // A record without advertisement data counts as not secure.
        if (bleObj == null || bleObj.getBleAdv() == null) return false;
        return BleAdv.isSecureLock(bleObj.getBleAdv().ble_type);
    }

    /** 是否为带 AB CD 帧头的协议帧 */
    private static boolean isSecureFrame(byte[] frame) {
        // 10 bytes is the smallest frame buildSecureFrame can produce: 6 header bytes plus 4
        // closing bytes.
        if (frame == null || frame.length < 10) return false;
        return frame[0] == (byte) 0xAB && frame[1] == (byte) 0xCD;
    }

    // ★★★★★★★★★★<<<<<发送组合>>>>>★★★★★★★★★★★
    public int sendFrame(byte[] packet) {
        // Plain frames and any frame that is not AB CD go straight to the write queue, even in
        // secure mode.
        if (secureMode && isSecureFrame(packet)) {
            return sendSecureFrame(packet);
        }
        return sendPacket(BlePacket.createPacket(packet));
    }

    /**
     * Sends bytes 6 up to the last four, the payload without header, checksum and trailer, through
     * the secure library with byte 5 as the command. Returns 1 when the library result is
     * non-negative and -1 otherwise.
     */
    private int sendSecureFrame(byte[] frame) {
        SecureUart uart = SecureUart.getInstance();
        int cmd = frame[5] & 0xFF;

        // 6：会话已就绪
        if (uart.getState() != 6) {
            // Until state 6 the frame is held and 1 is returned, so callers cannot tell a held
            // command from a sent one.
            synchronized (pendingCommands) {
                pendingCommands.add(frame);
            }
            // 内层命令码在 secure 业务帧的 cmd 字段（index 6-7）
            int secureCmd = (frame.length > 8) ? ((frame[7] & 0xFF) << 8 | (frame[6] & 0xFF)) : -1;
            AppLog.logVerbose(logTag, String.format(
                    "会话未就绪，指令挂起 外层:%02X 内层:%04X 队列:%d",
                    cmd, secureCmd, pendingCommands.size()));
            return 1;
        }

        byte[] secureCmd = Arrays.copyOfRange(frame, 6, frame.length - 4);
        AppLog.logVerbose(logTag, "加密前明文帧：" + AppUtils.toHexString(frame));
        int ret = uart.send(0x01, cmd, secureCmd, secureCmd.length);
        AppLog.logVerbose(logTag, String.format(
                "加密发送 cmd:%02X len:%d ret:%d", cmd, secureCmd.length, ret));
        return ret >= 0 ? 1 : -1;
    }

    private void completeSecureHandshake() {
        // Needs both secure mode and an initialized session; state 6 is checked again before
        // replaying.
        if (!secureMode || !secureSessionReady) return;
        // 6：会话已就绪
        if (SecureUart.getInstance().getState() == 6) {
            handshakeDone = true;
            handler.removeMessages(7);
            AppLog.logVerbose(logTag, "加密握手完成，会话就绪 握手耗时="
                    + (handshakeStartTime > 0 ? (System.currentTimeMillis() - handshakeStartTime) : -1)
                    + "ms，补发挂起指令");
            flushPendingCommands();
        }
    }

    private void initSecureSession() {
        // Only one session per link; releaseSecureSession clears the flag on disconnect.
        if (secureSessionReady) {
            AppLog.logVerbose(logTag, "加密会话已初始化，忽略重复启动");
            return;
        }
        SecureUart uart = SecureUart.getInstance();
        // Clears any leftover library state before init.
        uart.destroy();

        int ret = uart.init(new SecureUart.OnWriteListener() {
            @Override
            public int onWrite(byte[] data) {
                if (data != null && data.length > 0) {
                    AppLog.logVerbose(logTag, "加密库回调发送帧：" + AppUtils.toHexString(data));
                    // Library output is already a finished frame, so it goes to sendPacket, not
                    // sendFrame, which keeps it from being encrypted a second time.
                    int result = sendPacket(BlePacket.createPacket(data));
                    handler.sendEmptyMessageDelayed(valueNine, VALUE_FIFTY);
                    return result;
                }
                return -1;
            }
        }, new SecureUart.OnParsedListener() {
            @Override
            public void onParsedData(int type, int cmd, byte[] data) {
                if (data != null && data.length > 0) {
                    AppLog.logVerbose(logTag, String.format(
                            "解密成功 type:%02X cmd:%02X len:%d data:%s",
                            type, cmd, data.length, AppUtils.toHexString(data)));
                    // Decrypted data is rebuilt as a plain AB CD frame and goes through
                    // handleFrame's normal command switch.
                    byte[] frame = buildSecureFrame(data, cmd);
                    handleFrame(frame);
                }
            }
        });

        // Only a zero init result marks the session ready and starts the handshake with its 5 s
        // timeout; on failure the flag stays false and message 5 can try again on a later setup.
        if (ret == 0) {
            secureSessionReady = true;
            AppLog.logVerbose(logTag, "加密会话初始化成功，开始握手");
            handshakeStartTime = System.currentTimeMillis();
            uart.handshake();
            handler.removeMessages(7);
            handler.sendEmptyMessageDelayed(7, 5000);
        } else {
            AppLog.logDebug(logTag, "SecureUart init 失败");
        }
    }

    private void flushPendingCommands() {
        // The lock is held while every frame is sent. Frames under 10 bytes are skipped, send
        // results are only logged, and the whole list is cleared afterwards.
        synchronized (pendingCommands) {
            if (pendingCommands.isEmpty()) {
                AppLog.logVerbose(logTag, "挂起队列为空，忽略补发");
                return;
            }
            AppLog.logVerbose(logTag, "补发挂起指令 数量：" + pendingCommands.size());
            for (byte[] frame : pendingCommands) {
                if (frame.length < 10) {
                    continue;
                }
                int cmd = frame[5] & 0xFF;
                // 内层命令码在 secure 业务帧的 cmd 字段（index 6-7）
                int secureCmd = (frame.length > 8) ? ((frame[7] & 0xFF) << 8 | (frame[6] & 0xFF)) : -1;
                byte[] secureCmd1 = Arrays.copyOfRange(frame, 6, frame.length - 4);
                AppLog.logVerbose(logTag, "补发明文帧：" + AppUtils.toHexString(frame));
                AppLog.logVerbose(logTag, "补发明文帧 内层业务指令：" + AppUtils.toHexString(secureCmd1) + " len:" + secureCmd1.length);
                int ret = SecureUart.getInstance().send(
                        0x01, cmd, secureCmd1, secureCmd1.length);
                AppLog.logVerbose(logTag, String.format(
                        "补发指令 外层:%02X 内层:%04X ret:%d", cmd, secureCmd, ret));
            }
            pendingCommands.clear();
        }
    }

    private static final int VALUE_FIFTY = 50;
    private static final int VALUE_TWO = 0x02;

    private static final int VALUE_ZERO = 0;
    /**
     * Builds AB CD, a 07 byte, the little-endian length (payload + 3), the command, the payload, a
     * 16-bit little-endian checksum, then 0A 0D. Example: a 2-byte payload gives a 12-byte frame
     * with length 05 00, and receiveRaw's formula 5 + 7 = 12 matches.
     */
    private static byte[] buildSecureFrame(byte[] cmd, int cmdByte) {
        final byte[] packet = new byte[10 + cmd.length];
        packet[0] = (byte) 0xAB;
        packet[1] = (byte) 0xCD;
        packet[2] = (byte) 0x07;
        int dataLen = cmd.length + 3;
        packet[3] = (byte) (dataLen & 0xFF);
        packet[4] = (byte) ((dataLen >> 8) & 0xFF);
        packet[5] = (byte) cmdByte;
        System.arraycopy(cmd, 0, packet, 6, cmd.length);

        // Sums bytes 2 up to the last payload byte; only the low 16 bits are stored, so higher
        // bits of a large sum are lost.
        int sum = 0;
        for (int i = 2; i < 6 + cmd.length; i++) {
            sum += (packet[i] & 0xFF);
        }
        packet[6 + cmd.length] = (byte) (sum & 0xFF);
        packet[6 + cmd.length + 1] = (byte) ((sum >> 8) & 0xFF);
        packet[6 + cmd.length + 2] = (byte) 0x0A;
        packet[6 + cmd.length + 3] = (byte) 0x0D;
        return packet;
    }


}

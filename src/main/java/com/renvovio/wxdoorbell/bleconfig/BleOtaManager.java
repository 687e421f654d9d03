/*
 * Drives a firmware update over BLE as a numbered state machine held in state. Step 1 picks a path
 * from the services found by checkServices. Step 2 wakes the update service, 3 reads the version,
 * 4 asks the caller to set the MTU, 5 reads the block size, 6 sends the image header, 7 starts the
 * transfer, 8 sends blocks on demand, 9 enables the image and 10 marks completion, with -1 for
 * failure and -2 for a reconnect. The caller feeds device replies into handleWakeup, onResponse,
 * onPayloadSent, requestBlockSize and onUpgradeComplete. Each of these advances state while
 * holding lock and calls runStep, which sends the next packet through OtaCallback, and progress
 * goes to the registered ProgressListeners.
 */
package com.renvovio.wxdoorbell.bleconfig;

import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ble.FirmwareCommands;
import app.ble.FirmwareFile;

import app.media.AppLog;

import ble.BlePacket;

/**
 * OTA升级核心逻辑类
 * 负责管理固件分包、发送以及BLE通信状态机
 */
public class BleOtaManager {
    public final String tag = BleOtaManager.class.getSimpleName();//日志标签
    /**
     * Set by checkServices when either the FFD0 or the FFC0 service is present.
     */
    public boolean isOadCapable;
    public boolean hasFff0Service=false;
    public boolean hasFfd0Service=false;
    public boolean hasFfc0Service=false;
    /**
     * Current step: 0 is idle, 1 to 10 are the upgrade steps, -1 is failure and -2 is waiting to
     * reconnect after an unexpected reply.
     */
    public int state = 0;//当前步骤
    public FirmwareFile firmware = null;//当前需要升级的固件信息
    /**
     * Payload bytes per block. It is replaced by the device-reported size minus the 4-byte block
     * index once the block size is read.
     */
    public int blockSize = 20;//每一包数据
    /**
     * Image length divided by blockSize, rounded down. A request for index numBlocks itself is the
     * final, shorter block.
     */
    public int numBlocks = 0;//总的需要发多少包
    public OtaCallback callback;
    /**
     * Last computed percent; a new percent is reported only when it is greater than this one.
     */
    public int lastProgress=0;//上一次进度
    public List<ProgressListener> progressListeners = new ArrayList<>();
    /**
     * Incremented by startUpgrade and by each reconnect in onResponse. onResponse stops
     * reconnecting once it reaches 5, and setFirmwarePath clears it.
     */
    public int retryCount=0;//重连次数
    /**
     * Guards state transitions; callbacks are invoked while it is held.
     */
    public final Object lock=new Object();

    public void addListener(ProgressListener listener){
        progressListeners.add(listener);
    }

    public void reset(){
        lastProgress=0;
        this.state=0;
    }

    /**
     * Sends the packet built by buildCommand6 with state 0, then clears progress and step; runStep
     * uses it on the failure path.
     */
    public void notifyResult(){
        synchronized (lock){
            this.state = 0;
            BlePacket request = FirmwareCommands.buildCommand6();
            if (callback != null) {
                callback.onCommand(request,this.state);
            }
            reset();
        }
    }

    /**
     * For steps 2 to 5 and 7 to 9, the result is true only while this instance is neither idle nor
     * failed. For any other step, including 6 and 10, it is true regardless.
     */
    public boolean isActionStep(int state){
        switch (state){
            case 2://尝试启用OAD服务
            case 3://尝试获取版本
            case 4://设置MTU
            case 5://尝试读块大小
            case 7://真正开始发送升级指令
            case 8://发送固件
            case 9://启用镜像
                return this.state!=-1&&this.state!=0;//是升级状态才是true
            case 1:
            case 6://发payload
            case 10://升级完成
            default:
        }
        return true;
    }

    /**
     * 唤醒OAD服务后的处理
     */
    public void handleWakeup() {
        synchronized (lock){
            // 只在唤醒步骤（2或-2）时处理
            if (this.state == 2 || this.state == -2) {
                // Success is judged by whether the FFC0 flag is now set, and only checkServices
                // sets it, so it must be re-run on the new service list first.
                if (this.hasFfc0Service) {
                    this.state = 3;
                    runStep("唤醒OAD服务成功，获取固件版本", null);
                } else {
                    this.state = -1;
                    runStep("唤醒OAD服务失败，无法升级", null);
                }
            }
        }
    }


    /**
     * Sends the packet for the current state through the callback; the info text is not used.
     * Steps 1 and -1 dispatch instead of sending a step packet: 1 recurses into 3 or 2, while -1
     * reports 0 percent as failed and sends the abort packet. The entry points in this class call
     * it with lock held.
     */
    public final void runStep(String info, BlePacket cmd){
        switch (this.state) {
            case 1:
                // With FFC0 already present the wake-up is skipped. With neither service, state
                // stays at 1 and nothing is sent.
                if (hasFfc0Service) {
                    this.state = 3;
                    runStep("获取固件版本", null);
                } else if (hasFfd0Service) { // 只有FFD0时，先唤醒OAD服务
                    this.state = 2;
                    runStep("发指令唤醒OAD服务", null);
                }
                break;
            case -1:
                notifyProgress(0,false);
                notifyResult();
                System.out.println("升级失败");
                reset();
                break;
            case 2: // 唤醒OAD服务
                BlePacket request = FirmwareCommands.buildCommand2();
                if (callback != null) {
                    callback.onCommand(request,this.state);
                }
                break;
            case 3: // 获取版本
                BlePacket request1 = FirmwareCommands.buildCommand3();
                if (callback != null) {
                    callback.onCommand(request1,this.state);
                }
                break;
            case 4: // 设置MTU大小
                if (callback != null) {
                    // No packet is sent here; code 255 goes to the caller, and only
                    // requestBlockSize moves on from this step.
                    callback.onCommandCode(255,this.state);
                }
                break;
            case 5: // 获取块大小信息
                BlePacket request2 = FirmwareCommands.buildCommand7();
                if (callback != null) {
                    callback.onCommand(request2,this.state);
                }
                break;
            case 6: // 发送固件payload
                BlePacket request3 = FirmwareCommands.buildImageRequest(firmware);
                if (callback != null) {
                    callback.onCommand(request3,this.state);
                }
                break;
            case 7: // 发送开始固件更新
                BlePacket request4 = FirmwareCommands.buildCommand4();
                if (callback != null) {
                    callback.onCommand(request4,this.state);
                }
                break;
            case 8: // 发送固件
                // Block packets are built in onResponse and passed in; with a null cmd nothing is
                // sent.
                if (callback != null&&cmd!=null) {
                    callback.onCommand(cmd,this.state);
                }
                break;
            case 9: // 启用镜像功能
                BlePacket request6 = FirmwareCommands.buildCommand5();
                if (callback != null) {
                    callback.onCommand(request6,this.state);
                }
                break;
            // Finishing is left to onUpgradeComplete.
            case 10:
                break;
        }
    }

    public boolean isWakingUp() {
        return this.state == 2 || this.state == -2;
    }

    public boolean isUpgradeState(int state){
        switch (state){
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return true;
            default:
                return false;
        }
    }

    public void onUpgradeComplete() {
        synchronized (lock) {
            // Acts only after the completion reply has moved state to 10: it reports 100 and
            // returns to idle.
            if (this.state == 10) {
                notifyProgress(100,true);
                reset();
            }
        }
    }

    /**
     * 检查是否支持OTA升级功能
     */
    public void checkServices(List<BluetoothGattService> services) {
        synchronized (lock) {
            // Flags are cleared first, so a null or new list never keeps results from an earlier
            // connection.
            isOadCapable = false;
            hasFff0Service=false;
            hasFfd0Service=false;
            hasFfc0Service=false;
            if(services==null){
                return;
            }
            for (BluetoothGattService service:services){
                String  serviceUUID= service.getUuid().toString();
                if(serviceUUID.equalsIgnoreCase("F000FFC0-0451-4000-B000-000000000000")){
                    hasFfc0Service=true;
                }else if(serviceUUID.equalsIgnoreCase("F000FFD0-0451-4000-B000-000000000000")){
                    hasFfd0Service=true;
                }else if(serviceUUID.equalsIgnoreCase("0000fff0-0000-1000-8000-00805f9b34fb")){
                    hasFff0Service=true;
                }
            }
            isOadCapable=hasFfd0Service||hasFfc0Service;
        }
    }

    /**
     * 请求块大小信息
     */
    public void requestBlockSize() {
        synchronized (lock) {
            // Valid only right after the MTU step.
            if(this.state ==4){
                // 发送获取块大小信息的请求
                this.state =5;
                runStep("读取块大小", null);
            }
        }
    }

    public final void notifyProgress(int progress,boolean success) {
        for (ProgressListener listener : progressListeners) {
            listener.onProgress(progress,success);
        }
    }

    /**
     * 处理发送payload固件信息包后的返回结果
     */
    public void onPayloadSent(byte[] value) {
        synchronized (lock) {
            // The device accepts the header with a first byte of 0. Other replies are ignored here
            // and leave state at 6.
            if (value != null&&value.length>0&& (value[0]& 0xFF) == 0) {  // 返回0表示成功
                AppLog.logVerbose(tag,"发送Payload成功");
                if (this.state == 6) {
                    // 发送完payload，开始发送固件
                    this.lastProgress=0;
                    this.state = 7;
                    runStep("开始发送升级固件指令", null);
                }
            }
        }
    }

    public void onResponse(byte[] value) {
        synchronized (lock) {
            if (value == null || value.length == 0) {
                return;
            }
            if (value[0] == 7) { // 获取版本成功
                if (value.length < 3) {
                    return;
                }
                // Version is read little-endian from bytes 1 and 2 and is only logged.
                int version = value[1] + (value[2] << 8);
                AppLog.logVerbose(tag,"获取版本成功：" + version);
                if (this.state == 3) {
                    this.state = 4;
                    runStep("设置MTU", null);
                }
            } else if (value[0] == 1) { // 读块大小成功
                if (value.length < 3) {
                    return;
                }
                // Block size comes from bytes 1 and 2, little-endian, minus the 4-byte index each
                // data packet carries. For example, bytes F4 00 give 244 - 4 = 240.
                int size = (value[1]&0xFF) + (value[2] << 8) - 4;
                if (size <= 0) {
                    if (this.state == 5) {
                        this.state = -1;
                        runStep("错误：块大小无效", null);
                    }
                    return;
                }
                this.blockSize = size;
                AppLog.logVerbose(tag,"blockSize: " + this.blockSize);
                if (this.firmware == null) {
                    if (this.state == 5) {
                        this.state = -1;
                        runStep("错误：固件不存在", null);
                    }
                    return;
                }
                // Example: an update length of 10000 with blockSize 240 gives numBlocks 41, and
                // the device may then ask for index 41 for the remainder.
                this.numBlocks = this.firmware.getUpdateLength() / this.blockSize;
                AppLog.logVerbose(tag,"numBlocks: " + this.numBlocks);
                if (this.state == 5) {
                    // 准备就绪，开始发送payload固件信息
                    if (this.firmware == null) {
                        this.state = -1;
                        runStep("错误：固件不存在", null);
                    } else {
                        this.state = 6; // 先发payload信息包
                        runStep("发送固件payload", null);
                    }
                }
            } else if (value[0] == 0x12) { // 块请求
                if (value.length < 2) {
                    return;
                }
                byte result = value[1];
                // In byte 1, 0x0E means the device has every block and 0 means it wants another;
                // any other value fails the upgrade.
                if ((result & 0xFF) == 0x0E) { // 全部发完
                    if (this.state == 8) {
                        // 开始准备启动镜像
                        this.state = 9;
                        runStep("发送启用镜像功能", null);
                    }
                } else if ((result & 0xFF) == 0) { // 没发完，继续发送
                    if (this.state != 7 && this.state != 8) {
                        System.out.println("步骤不正确，不做处理");
                    } else {
                        if (value.length < 6) {
                            return;
                        }
                        // 设备请求的块序号
                        int currentBlock = (value[2]&0xFF) + ((value[3]&0xFF) << 8) + ((value[4]&0xFF) << 16) + ((value[5]&0xFF) << 24);
                        if (this.firmware == null || currentBlock < 0 || currentBlock > this.numBlocks) {
                            this.state = -1;
                            runStep("升级出错", null);
                            return;
                        }
                        // Block transfer covers 0 to 98 percent; the completion reply reports 98
                        // and onUpgradeComplete reports 100. Example: block 20 of 41 gives
                        // floor(20/41*98) = 47.
                        int progress = (int) Math.floor(currentBlock*1.0f / this.numBlocks * 0.98f * 100); // payload的0.02去掉

                        if(progress>this.lastProgress){
                            notifyProgress(progress,true);
                        }
                        this.lastProgress=progress;

                        int ptr = this.blockSize * currentBlock;
                        int size = this.blockSize;
                        // Index numBlocks is the tail: the image bytes left over after numBlocks
                        // full blocks.
                        if (currentBlock == this.numBlocks) {
                            // 最后一个chunk
                            size = this.firmware.getData().length - this.blockSize * this.numBlocks;
                        }
                        if (size < 0 || ptr < 0 || ptr > this.firmware.getData().length) {
                            this.state = -1;
                            runStep("升级出错", null);
                            return;
                        }
                        AppLog.logVerbose(tag,"Block Request[" + size + "]: " + currentBlock + " of " + this.numBlocks);
                        byte[] chunk = Arrays.copyOfRange(this.firmware.getData(), ptr, ptr + size);

                        // Packet body is the block index as 4 little-endian bytes followed by the
                        // block bytes.
                        byte[] chunkData = new byte[size + 4];
                        chunkData[0] = (byte)(currentBlock & 0xFF);
                        chunkData[1] = (byte)((currentBlock >> 8) & 0xFF);
                        chunkData[2] = (byte)((currentBlock >> 16) & 0xFF);
                        chunkData[3] = (byte)((currentBlock >> 24) & 0xFF);
                        System.arraycopy(chunk, 0, chunkData, 4, chunk.length);

                        BlePacket cmd= FirmwareCommands.buildDataRequest(chunkData);
                        // Setting 8 here also covers the first request, which arrives while state
                        // is still 7.
                        this.state=8;
                        runStep("发送固件",cmd);
                    }
                } else{
                    // 其他返回值表示升级出错
                    this.state = -1;
                    runStep("升级出错", null);
                }
            }else if(value[0]==4){//升级完成
                // Completion reply: state becomes 10 and progress shows 98 until
                // onUpgradeComplete.
                this.state=10;
                notifyProgress(98, true);
            }else if(this.state ==6) {//这一步应该只有C1返回，现在不是C1返回
                AppLog.logDebug("步骤异常", "正常应该是C1返回，现在是C5返回，尝试断开重连");
                if(retryCount<5){
                    retryCount++;
                    // 尝试重连
                    this.state = -2;
                    if(callback!=null){
                        // 断开连接
                        callback.onCommand(null,-2);
                    }
                }
            }
        }
    }

    /**
     * 移除进度监听器
     */
    public void removeListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    /**
     * 设置固件
     */
    public boolean setFirmwarePath(String firmwarePath) {
        // Any exception while loading leaves firmware null, which makes the block-size step fail.
        try {
            this.retryCount=0;
            this.firmware = new FirmwareFile(firmwarePath);
            return true;
        } catch (Exception e) {
            this.firmware = null;
            Log.d("BleOtaManager","固件设置异常："+e.getMessage());
            return false;
        }
    }

    /**
     * Receives each outgoing packet with the step that produced it; a null packet with state -2
     * asks for a disconnect. onCommandCode carries the MTU step's code.
     */
    public interface OtaCallback {
        void onCommand(BlePacket cmd, int state);
        void onCommandCode(int cmdCode, int state);
    }

    public void setCallback(OtaCallback callback) {
        this.callback = callback;
    }

    //开始升级
    public void startUpgrade() {
        synchronized (lock) {
            // Each start counts toward the retry limit checked in onResponse.
            retryCount++;
            this.state = 1;  // 初始状态
            runStep("开始升级", null);  // 启动OTA升级
        }
    }

    public interface ProgressListener {
        void onProgress(int progress, boolean success);
    }


}

package com.renvovio.libpush.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.model.PushCommand;
import com.renvovio.libpush.model.PushInfo;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import resources.ResourceHandle;

import org.json.JSONObject;

public class PushThread extends Thread {

    public static final String FLAG_PUSH_CLIENT_TOKEN = "token";
    public static String mPushHost = "chnpush.example";
    public static volatile boolean release = true;
    private volatile boolean keepAlive = true;
    private PushDataReceivedCallback mCallback = null;
    private String mRegisterInfo = "";

    public PushThread(String name, String registerInfo, PushDataReceivedCallback callback) {
        super(name);
        mCallback = callback;
        mRegisterInfo = registerInfo;
    }

    public static int byteArrayToInt(byte[] b) {
        return b[0] & 0xFF | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }

    private Handler handler = null;
    private final int TAG_CHECK_WHETHER_CONNECT = 1;

    {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TAG_CHECK_WHETHER_CONNECT) {
                    closePushLink();
                }
                return false;
            }
        });
    }

    @Override
    public void run() {
        release = false;
        while (keepAlive) {
            if (IVIEWSPUSH.connect(mPushHost) < 0) {
                handler.removeMessages(TAG_CHECK_WHETHER_CONNECT);
                IVIEWSPUSH.release();
                if (mCallback != null) {
                    mCallback.onConnectionStatusChanged(false);
                }
                if (keepAlive) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                continue;
            }
            if (mCallback != null) {
                mCallback.onConnectionStatusChanged(true);
            }
            byte[] data = mRegisterInfo.getBytes();
            System.out.println("设备：" + mRegisterInfo);
            if (IVIEWSPUSH.send(IVIEWSPUSH.CMD_REGISTER, data, data.length) <= 0) {
                handler.removeMessages(TAG_CHECK_WHETHER_CONNECT);
                IVIEWSPUSH.release();
                if (mCallback != null) {
                    mCallback.onConnectionStatusChanged(false);
                }
                if (keepAlive) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                continue;
            }

            while (true) {
                try {
                    handler.sendEmptyMessageDelayed(TAG_CHECK_WHETHER_CONNECT, 130000);
                    byte[] headers = readFully(8);
                    handler.removeMessages(TAG_CHECK_WHETHER_CONNECT);
                    PushCommand cmd = parseCMD(headers);
                    if (cmd.length > 0) {
                        byte[] bytes = readFully(cmd.length);
                        handlerPush(bytes, cmd.length, cmd.cmd, null);
                    } else {
                        handlerPush(headers, 0, cmd.cmd, null);
                    }
                } catch (EOFException e) {
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
            handler.removeMessages(TAG_CHECK_WHETHER_CONNECT);
            IVIEWSPUSH.release();
            if (mCallback != null) {
                mCallback.onConnectionStatusChanged(false);
            }
            if (keepAlive) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        release = true;
    }

    private void handlerPush(byte[] data, int length, int cmd, ResourceHandle handle) {
        byte[] rply = (System.currentTimeMillis() + "").getBytes(StandardCharsets.UTF_8);
        IVIEWSPUSH.send(IVIEWSPUSH.CMD_HEART, rply, rply.length);
        switch (cmd) {
            case IVIEWSPUSH.CMD_HEART:
                break;
            case IVIEWSPUSH.CMD_TOKEN:
                String token = parseToken(data);
                if (mCallback != null) {
                    mCallback.onTokeneceived(token);
                }
                break;
            case IVIEWSPUSH.CMD_PUSH:
                PushInfo pushInfo = PushManager.parsePushInfo(new String(data));
                if (mCallback != null && pushInfo != null) {
                    mCallback.onPushInfoeceived(pushInfo);
                }
                break;
            default:
                break;
        }
    }

    private PushCommand parseCMD(byte[] data) {
        PushCommand cmd = new PushCommand();
        cmd.cmd = byteArrayToInt(Arrays.copyOfRange(data, 0, 4));
        cmd.length = byteArrayToInt(Arrays.copyOfRange(data, 4, 8));
        return cmd;
    }

    private String parseToken(byte[] data) {
        String token = "";
        try {
            token = new JSONObject(new String(data)).getString(FLAG_PUSH_CLIENT_TOKEN);
        } catch (Exception e) {
            token = "";
            e.printStackTrace();
        }
        return token;
    }

    /*
     * 读取精确的字节数。
     * */
    private byte[] readFully(int length) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream(Math.min(length, buffer.length));
        int read = 0;
        while (read < length) {
            int toRead = Math.min(buffer.length, length - read);
            int bytesRead = IVIEWSPUSH.recv(buffer, toRead);
            if (bytesRead <= 0) {
                throw new EOFException("连接关闭或读取失败");
            }
            output.write(buffer, 0, bytesRead);
            read += bytesRead;
        }
        return output.toByteArray();
    }

    public void closePush() {
        keepAlive = false;
        closePushLink();
    }

    public void resetPushHost() {
        closePushLink();

    }

    private void closePushLink() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IVIEWSPUSH.close();
            }
        }).start();
    }

    public interface PushDataReceivedCallback {
        public void onConnectionStatusChanged(boolean isConnected);

        void onTokeneceived(String token);

        void onPushInfoeceived(PushInfo pushInfo);
    }
}

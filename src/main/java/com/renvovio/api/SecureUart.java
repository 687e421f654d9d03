/*
 * Holds one lazily created instance around a native secure serial-link library. init stores a
 * write callback and a parsed-data callback, and marks the instance ready only when nativeInit
 * returns 0. Until then getState, receive and send return -1 and handshake does nothing. Incoming
 * bytes enter through receive and outgoing frames through send. destroy releases native state and
 * clears everything so init can run again.
 */
package com.renvovio.api;

/**
 * 安全串口
 */
public class SecureUart {

    public interface OnParsedListener {
        void onParsedData(int cmd, int errcode, byte[] data);
    }

    public interface OnWriteListener {
        int onWrite(byte[] data);
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile SecureUart sInstance;
    public static SecureUart getInstance()
    {
        if( sInstance == null )
        {
            synchronized (SecureUart.class)
            {
                if( sInstance == null )
                {
                    sInstance = new SecureUart();
                }
            }
        }
        return sInstance;
    }

    private OnParsedListener parsedListener;
    private OnWriteListener writeListener;
    private boolean inited = false;

    private SecureUart()
    {
        inited = false;
    }

    public synchronized void destroy()
    {
        nativeDestroy();
        writeListener = null;
        parsedListener = null;
        inited = false;
    }

    public int getState()
    {
        if( !inited )
        {
            return -1;
        }
        return nativeGetState();
    }

    public void handshake()
    {
        if( !inited )
        {
            return;
        }
        nativeHandshake();
    }

    /**
     * Returns -2 if already ready, leaving the old callbacks in place; otherwise the callbacks are
     * stored before nativeInit and stay stored even when it fails.
     */
    public synchronized int init(OnWriteListener writeListener, OnParsedListener parsedListener)
    {
        if( inited )
        {
            return -2;
        }
        this.writeListener = writeListener;
        this.parsedListener = parsedListener;
        int ret = nativeInit();
        if( ret == 0 )
        {
            inited = true;
        }
        return ret;
    }

    @SuppressWarnings("unused")
    public void onParsedData(int cmd, int errcode, byte[] data)
    {
        // Read into a local once so a concurrent destroy cannot null the field between the check
        // and the call.
        OnParsedListener parsedListener = this.parsedListener;
        if( parsedListener != null )
        {
            parsedListener.onParsedData(cmd, errcode, data);
        }
    }

    @SuppressWarnings("unused")
    public int onWrite(byte[] data)
    {
        OnWriteListener writeListener = this.writeListener;
        // -1 means no write callback is set; otherwise the callback's own result is passed
        // through.
        if( writeListener != null )
        {
            return writeListener.onWrite(data);
        }
        return -1;
    }

    public int receive(byte[] data, int datalen)
    {
        if( !inited )
        {
            return -1;
        }
        if( data == null || datalen <= 0 )
        {
            return -1;
        }
        return nativeReceive(data, datalen);
    }

    public int send(int cmd, int errcode, byte[]data, int datalen)
    {
        if( !inited )
        {
            return -1;
        }
        // Unlike receive, a missing payload is not an error: send(cmd, 0, null, 5) passes datalen
        // 0 to native code.
        if( data == null || datalen < 0 )
        {
            datalen = 0;
        }
        return nativeSend(cmd, errcode, data, datalen);
    }

    public static final byte UART_CMD_SECURE_HANDSHAKE = 0x25;
    public static final byte UART_CMD_SECURE_PACKET = 0x26;
    public static final byte UART_CMD_SECURE_SEQ_ERR = 0x27;

    /* 返回值：握手已完成 */
    public static final int SECURE_UART_ERR_HANDSHAKE_DONE = 6;

    private native int nativeInit();
    private native int nativeGetState();
    private native void nativeHandshake();
    private native int nativeReceive(byte[] data, int datalen);
    private native int nativeSend(int cmd, int errcode, byte[]data, int datalen);
    private native void nativeDestroy();

    static {
        System.loadLibrary("secure_uart");
    }
}

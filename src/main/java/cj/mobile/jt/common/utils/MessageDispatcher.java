package cj.mobile.jt.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A Handler that hands its messages on to a receiver it holds weakly. */
public final class MessageDispatcher extends Handler {
    public final WeakReference<MessageReceiver> receiver;

    public MessageDispatcher(Looper looper, MessageReceiver receiver) {
        super(looper);
        this.receiver = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageReceiver r = receiver.get();
        if (r != null) {
            r.handleMessage(msg);
        }
    }
}

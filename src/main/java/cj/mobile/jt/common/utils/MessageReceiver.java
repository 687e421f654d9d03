package cj.mobile.jt.common.utils;

import android.os.Message;

/** Receives the messages of a MessageDispatcher. */
public interface MessageReceiver {
    void handleMessage(Message msg);

    void isValid();
}

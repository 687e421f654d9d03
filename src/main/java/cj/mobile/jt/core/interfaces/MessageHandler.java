package cj.mobile.jt.core.interfaces;

import android.os.Message;

/** Handles one message code of a loader. */
public interface MessageHandler {
    void handleMessage(Message msg);
}

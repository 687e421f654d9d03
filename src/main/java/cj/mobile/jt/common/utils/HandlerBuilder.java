package cj.mobile.jt.common.utils;

import android.os.Looper;

public final class HandlerBuilder {
    public final Looper looper;
    public final MessageReceiver receiver;

    public HandlerBuilder(Looper looper, MessageReceiver receiver) {
        this.looper = looper;
        this.receiver = receiver;
    }

    public MessageDispatcher build() {
        return new MessageDispatcher(looper, receiver);
    }
}

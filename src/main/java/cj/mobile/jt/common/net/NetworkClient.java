package cj.mobile.jt.common.net;

import android.content.Context;

import cj.mobile.jt.common.utils.ExecutorHolder;

public final class NetworkClient {
    public static RequestDispatcher createDispatcher(Context context) {
        return new RequestDispatcher(ExecutorHolder.instance.executor);
    }
}

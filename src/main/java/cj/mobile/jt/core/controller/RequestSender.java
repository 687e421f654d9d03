/*
 * Sends ad requests through a dispatcher built from the context, pairing each with a
 * ResultCallback that reports back on the given handler.
 */
package cj.mobile.jt.core.controller;

import android.content.Context;
import android.os.Handler;

import cj.mobile.jt.common.net.NetworkClient;
import cj.mobile.jt.common.net.RequestDispatcher;
import cj.mobile.jt.common.task.RequestTask;
import cj.mobile.jt.core.modle.AdResponseParser;

public final class RequestSender {

    public final RequestDispatcher requestQueue;
    public final Handler handler;

    public RequestSender(Context context, Handler handler) {
        this.handler = handler;
        requestQueue = NetworkClient.createDispatcher(context);// 请求队列对像
    }

    public void send(AdResponseParser request) {
        ResultCallback callback = new ResultCallback(this, request);
        RequestTask jsonRequest = new RequestTask(callback, request);
        synchronized (jsonRequest) {
            jsonRequest.result = null;
            jsonRequest.canceled = false;
        }

        // Clears ads left from an earlier send of this request so the response fills an empty
        // list.
        request.ads.clear();
        requestQueue.enqueue(jsonRequest);
    }
}

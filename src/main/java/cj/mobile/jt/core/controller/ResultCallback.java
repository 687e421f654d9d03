/*
 * Turns task outcomes into handler messages: success posts what 301 and failure what 302, each
 * carrying the request as obj.
 */
package cj.mobile.jt.core.controller;

import android.os.Handler;
import android.os.Message;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.net.ErrorType;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.modle.AdResponseParser;

public final class ResultCallback extends BaseCallback {

    public final RequestSender sender;

    public ResultCallback(RequestSender sender, AdResponseParser request) {
        super(request);
        this.sender = sender;
    }

    @Override
    public void onStart() {
        Logger.debug("onStart.....");
    }

    @Override
    public void onSuccess() {
        Handler handler = sender.handler;
        // With a null handler the outcome is dropped without notice.
        if (handler != null) {
            Logger.debug("onSuccess.....");
            handler.sendMessage(Message.obtain(handler, 301, request));
        }
    }

    @Override
    public void onException(int type) {
        Logger.debug("onException. type=".concat(ErrorType.nameOf(type)));

        // Keeps any error already set on the request; otherwise types 3, 7, 2 and 9 map to parse,
        // server, network and unknown codes, and any other type leaves error null.
        if (request.error == null) {
            if (3 == type) {
                request.setErrorCode(AdErrorCode.PARSE_ERROR);

            } else if (7 == type) {
                request.setErrorCode(AdErrorCode.SERVER_ERROR);

            } else if (2 == type) {
                request.setErrorCode(AdErrorCode.NETWORK_ERROR);

            } else if (9 == type) {
                request.setErrorCode(AdErrorCode.UNKNOWN);
            }
        }

        Handler handler = sender.handler;
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 302, request));
        }
    }
}

/*
 * Loads ads through a RequestSender whose dispatcher delivers replies on the main looper back to
 * this receiver. handleMessage looks up msg.what in the handler table: 301 goes to
 * LoadResultHandler and 302 to LoadFailHandler. The result and adController fields are shared with
 * LoadResultHandler. Both paths stop the load tracker first, and then report to the controller's
 * load state.
 */
package cj.mobile.jt.core.utils;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.HandlerBuilder;
import cj.mobile.jt.common.utils.MessageDispatcher;
import cj.mobile.jt.common.utils.MessageReceiver;
import cj.mobile.jt.core.controller.LoadTracker;
import cj.mobile.jt.core.controller.RequestSender;
import cj.mobile.jt.core.interfaces.MessageHandler;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.modle.AdResponseParser;

import java.util.HashMap;

public final class AdLoader implements MessageReceiver {

  /**
   * Raw map from message code to MessageHandler, filled once by registerHandlers; the int msg.what
   * autoboxes to an Integer key on lookup.
   */
  public final HashMap handlers = new HashMap();
  public final RequestSender sender;
  public final LoadTracker listener;

  public AdController adController;
  /**
   * Parsed response read by LoadResultHandler; volatile so a write on another thread is visible to
   * the main-looper thread.
   */
  public volatile AdResponseParser result;

  public AdLoader(Context context, LoadTracker listener) {
    // Built on the main looper with this as receiver, so handleMessage and both handlers run on
    // the main thread.
    MessageDispatcher dispatcher =
        new HandlerBuilder(Looper.getMainLooper(), AdLoader.this).build();
    this.sender = new RequestSender(context, dispatcher);
    this.listener = listener;
    registerHandlers();
  }

  public final void registerHandlers() {
    handlers.put(301, new LoadResultHandler(this));
    handlers.put(302, new LoadFailHandler(this));
  }

  /**
   * Takes the error from an AdResponseParser in msg.obj when present, otherwise builds NO_FILL; a
   * message whose obj is null or of another type therefore reports NO_FILL.
   */
  public final void onLoadFailed(Message msg) {
    Logger.info("load advert fail");
    if (listener != null) {
      listener.stop();
    }

    if (adController != null) {
      AdError error = null;
      if (msg.obj instanceof AdResponseParser) {
        error = ((AdResponseParser) msg.obj).error;
      }

      if (error == null) {
        error = new AdError.Builder().fromAdErrorCode(AdErrorCode.NO_FILL).build();
      }

      AdController adController = AdLoader.this.adController;
      // A finished state reports no second callback, so the listener gets at most one terminal
      // result from here.
      if (adController.state.finished) return;
      if (adController.state.adListener != null) {
        adController.state.adListener.onError(error);
      }
      adController.state.finish();
    }
  }

  @Override public final void handleMessage(Message msg) {
    MessageHandler handler = (MessageHandler) handlers.get(msg.what);
    if (handler != null) {
      handler.handleMessage(msg);
    }
    else {
      // Codes without a handler are only logged.
      Logger.warn("Unknown: " + msg.what);
    }
  }

  @Override public final void isValid() {
  }
}

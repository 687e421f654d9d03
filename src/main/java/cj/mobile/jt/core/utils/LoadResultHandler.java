/*
 * Handles code 301 after a load. It stops the tracker and, when owner.result holds at least one ad
 * and a controller exists, builds one BaseAd per record by show type and stores them in the
 * controller state's callback list. Each of those ads is then initialised with the request and ad
 * listener. A missing or empty ad list goes to AdLoader.onLoadFailed instead, which reports the
 * parser's error or NO_FILL.
 */
package cj.mobile.jt.core.utils;

import android.os.Message;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.core.AdRequest;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.controller.CallbackList;
import cj.mobile.jt.core.interfaces.AdListener;
import cj.mobile.jt.core.interfaces.BaseAd;
import cj.mobile.jt.core.interfaces.MessageHandler;
import cj.mobile.jt.core.interstitial.api.InterstitialAdImpl;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdResponseParser;
import cj.mobile.jt.core.reward.api.RewardVideoHolder;
import cj.mobile.jt.core.splash.api.SplashAdPresenter2;

import java.util.ArrayList;
import java.util.List;

public final class LoadResultHandler implements MessageHandler {

  public final AdLoader owner;

  public LoadResultHandler(AdLoader owner) {
    this.owner = owner;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void handleMessage(Message msg) {
    if (owner.listener != null) {
      owner.listener.stop();
    }
    if (owner.result != null && owner.result.ads != null && owner.result.ads.size() > 0) {
      // With ads but no controller, nothing is reported.
      if (owner.adController == null) {
        return;
      }

      AdResponseParser parseResult = owner.result;
      LoadContext loadContext = owner.adController.state;
      // An already finished state gets no further callbacks.
      if (loadContext.finished) return;
      if (parseResult == null) {
        if (loadContext.adListener != null) {
          loadContext.adListener
              .onError(new AdError.Builder().fromAdErrorCode(AdErrorCode.PARSE_ERROR).build());
        }
        loadContext.finish();
        return;
      }

      List<AdRecord> ads = parseResult.ads;
      AdRecord master = ads.get(0);
      CallbackList callbacks = loadContext.callbacks;
      if (callbacks != null) {
        AdRequest request = loadContext.adRequest;
        // The list is reused across loads and cleared first, so ads from an earlier result do not
        // stay in it.
        if (callbacks.listeners == null) {
          callbacks.listeners = new ArrayList<BaseAd>(ads.size());
        } else {
          callbacks.listeners.clear();
        }

        for (int i = 0; i < ads.size(); i++) {
          BaseAd ad = null;
          AdRecord unMaster = ads.get(i);
          JuTuiAdSlot slot = request.slot;
          // Show type 5 builds a splash ad, 2 an interstitial and 18 a rewarded video; other types
          // are logged and skipped. Example: types [5, 7, 2] give two ads with indexes 0 and 2, so
          // the index is the record's position, not the list position.
          int showType = unMaster.adInfo.showType;
          if (5 == showType) {
            ad = new SplashAdPresenter2(unMaster, i, slot);
          }
          else if (2 == showType) {
            ad = new InterstitialAdImpl(unMaster, i, slot);
          }
          else if (18 == showType) {
           ad=new RewardVideoHolder(unMaster,i,slot);
          } else {
            Logger.error("un support ad type " + unMaster.adInfo.showType);
          }

          if (ad != null) {
            // Each new ad starts with no close listener attached.
            ad.closeAdListener = null;
            callbacks.listeners.add(ad);
          }
        }

        // The first record becomes the owner even when its type was skipped.
        callbacks.owner = master;
        AdListener adListener = loadContext.adListener;
        List<BaseAd> listeners = callbacks.listeners;
        if (loadContext.tracker != null) {
          // Records the fetch start time in milliseconds before any ad is initialised.
          loadContext.tracker.timestamps.put("fetch_start", System.currentTimeMillis());
          Logger.info("开始提取广告");
        }
        if (listeners != null && listeners.size() > 0) {
          // Every ad gets the same request and listener, in record order.
          for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) != null)
              listeners.get(i).init(loadContext.adRequest, adListener);
          }
        }
      }
    } else {
      owner.onLoadFailed(msg);
    }
  }
}

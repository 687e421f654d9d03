/*
 * Connects the LYAd ad library to this mediation layer for banner, interstitial, splash, native
 * express and rewarded video ads. Each load method stores the request identity in shared fields
 * and reports the request through HttpUtils. It then arms a 3 s main-thread timeout, builds the
 * library ad object, and reports at most one load outcome to the NewLoadItemListener, using
 * isCallBack as the guard. On success the price may be checked against the floor in priceCpm, is
 * scaled by deduct and is reported back. The caller then uses the matching show, bidding notice
 * and destroy methods, while display events go to the type-specific CJ listener and are tracked
 * through HttpUtils.
 */
package cj.mobile.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cj.mobile.ad.codeUtil.OctopusCode;
import cj.mobile.listener.CJBannerListener;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.utils.AdType;
import cj.mobile.utils.Common;
import cj.mobile.utils.HttpUtils;
import cj.mobile.utils.LogUtils;
import cj.mobile.utils.NewLoadItemListener;
import cj.mobile.utils.PhoneUtils;
import cj.mobile.utils.Utils;
import cj.mobile.zy.ad.BannerAd;
import cj.mobile.zy.ad.BannerAdListener;
import cj.mobile.zy.ad.InterstitialAd;
import cj.mobile.zy.ad.InterstitialAdListener;
import cj.mobile.zy.ad.LYAd;
import cj.mobile.zy.ad.LYAdSdkController;
import cj.mobile.zy.ad.NativeAd;
import cj.mobile.zy.ad.NativeAdListener;
import cj.mobile.zy.ad.NativeAdResponse;
import cj.mobile.zy.ad.RewardItem;
import cj.mobile.zy.ad.RewardVideoAd;
import cj.mobile.zy.ad.RewardVideoAdListener;
import cj.mobile.zy.ad.SplashAd;
import cj.mobile.zy.ad.SplashAdListener;
import cj.mobile.zy.ad.internal.nativead.NativeAdEventListener;

import java.util.Map;

/**
 * One instance tracks one ad at a time. Every load call overwrites the shared fields (identity,
 * adType, listener, priceCpm) that later callbacks, the timeout and the bidding notices read. A
 * second load on the same instance therefore retargets all of them.
 */
public class OctopusSDK {


    /**
     * Context of the most recent load. Load methods abort with an error report when it is null.
     */
    public Context context;
    public BannerAd bannerAd;
    public View bannerView;
    public InterstitialAd interstitialAd;
    public CJInterstitialListener interstitialListener;
    public SplashAd splashAd;
    public NativeAd nativeAd;
    public View nativeExpressADView;
    public RewardVideoAd rewardVideoAd;
    /**
     * Outcome listener from the most recent load. The timeout handler reports through this field
     * because it has no other reference to the caller.
     */
    public NewLoadItemListener listener;
    /**
     * Has two roles. Before a load it holds the floor price set by setPriceCpm. After a successful
     * load it holds the bid, scaled by deduct, that success, show and click reports send.
     */
    public int priceCpm;
    /**
     * adTypeStr is only a log tag. adType chooses which ad object receives the bidding win or loss
     * notice.
     */
    public String adTypeStr;
    public int adType;
    public String cjPosId;
    public String posId;
    /**
     * Request id from the latest load. Success, error, show, click and reward reports all send it.
     */
    public String requestId;
    /**
     * Claimed by whichever of success, failure or timeout comes first, and reset to false by each
     * load. Any later load callback or timeout then does nothing, so the outcome listener hears
     * once per load.
     */
    public boolean isCallBack;
    /**
     * Bound to the main looper, so the timeout logic runs on the UI thread whatever thread started
     * the load.
     */
    public Handler handler;
    /**
     * Share removed from the price, in units of 1/10000. For example, 1500 keeps 8500/10000, or
     * 85%, of the price.
     */
    public int deduct;
    /**
     * userId and extend go with the server-side reward request. That request is sent only when
     * userId is non-null and non-empty.
     */
    public String userId;
    public String extend;
    /**
     * Chooses when the server reward request goes out. When true it is sent 1 s after the video is
     * shown; when false it is sent when the library reports the reward.
     */
    public boolean isServiceShow;
    /**
     * Platform tag placed first in every log line and report from this adapter.
     */
    public final String plat = "zy";
    /**
     * Reason code passed to sendLossNotice. Several load failure paths replace the default with
     * "1001", and nothing in this class resets it.
     */
    public String lossReason = "1002";
    /**
     * When true, a loaded ad's own price must reach the floor in priceCpm and then replaces it.
     * When false, the preset priceCpm is used unchanged.
     */
    public boolean isBidding;
    /**
     * Splash countdown override. Zero leaves the library's default in place.
     */
    public int countDownTime = 0;
    /**
     * Only splash loads fill this from the ad's media extra info. Success and show reports send
     * it, so other ad types send it empty unless an earlier splash load set it.
     */
    public String resId = "";

    /**
     * Builds the load-timeout handler once per instance. Every load reuses it by removing old
     * messages and posting a new one.
     */
    public OctopusSDK() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // posId travels in the message, so the timeout report names the slot that armed
                // it.
                String posId = (String) msg.obj;
                // If the library already answered, the timeout is stale and returns. Otherwise it
                // claims the single outcome and reports an error with the reason "timeOut".
                if (isCallBack) {
                    return;
                }
                isCallBack = true;
                LogUtils.logV(adTypeStr, plat + "-" + posId + "----" + "timeOut");
                HttpUtils.httpTaskError(plat, posId, requestId, "timeOut");
                if (listener != null) {
                    listener.onError(plat, posId);
                }
            }
        };
    }


    //初始化
    public void init(final Context context, final String appId) {
        // Initialisation runs on the shared thread pool, so the caller's thread is not blocked
        // while LYAd.init runs.
        Common.fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                long t1 = System.currentTimeMillis();
                // The personalised-ads limit is passed to the library before init, taken from
                // Common.offPersonal.
                LYAd.setLimitPersonalAds(Common.offPersonal);
                LYAd.init(context, appId, new LYAdSdkController() {
                    @Override
                    public String getOaid() {
                        return PhoneUtils.getOaid(context);
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        // Phone-state use is refused whenever Common.privacyCompliance is set and
                        // allowed otherwise.
                        if (Common.privacyCompliance) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                });
                long t2 = System.currentTimeMillis();
                // Marked as initialised only after LYAd.init returns. The log line records the
                // library version and the elapsed milliseconds t2 - t1.
                Common.isInitSuccessZY = 1;
                LogUtils.logV("init-zy", "version-" + new OctopusCode().getVersionCode() + ":" + (t2 - t1));
            }
        });
    }

    //banner
    public void loadBanner(final Activity activity, final String cjPosId, final String requestId, final String posId, final CJBannerListener listener, NewLoadItemListener loadListener) {
        // Every load method starts the same way. It stores the identity fields, logs with a
        // "-bidding" suffix when bidding, reports the request, and then checks the context.
        this.listener = loadListener;
        this.cjPosId = cjPosId;
        this.posId = posId;
        this.requestId = requestId;
        this.context = activity;
        adType = AdType.Banner;
        adTypeStr = "banner";
        String loadLog = adTypeStr + "-load";
        if (isBidding) {
            loadLog += "-bidding";
        }
        LogUtils.logV(loadLog, plat + "-" + posId);
        // The request is reported before the context check, so a null context still produces a
        // request report followed by an error report.
        HttpUtils.httpTaskRequest(plat, posId, requestId);
        // context was just set from the activity argument, so this catches a null activity.
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-context=null");
            if (loadListener != null) {
                loadListener.onError(plat, posId);
            }
            return;
        }
        // Resets the outcome guard, clears any timeout still pending from an earlier load on this
        // instance, and arms a fresh 3000 ms timeout. Without the removal, an older timeout could
        // claim this load's outcome.
        isCallBack = false;
        Message msg = new Message();
        msg.obj = posId;
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(msg, 3000L);
        bannerAd = new BannerAd(activity, posId, new BannerAdListener() {
            @Override
            public void onAdFailed(int error) {
                // A load failure counts only if nothing else has claimed the outcome. The library
                // error code is passed on as the error reason.
                if (!isCallBack) {
                    isCallBack = true;
                    HttpUtils.httpTaskError(plat, posId, requestId, error);
                    LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + error);
                    if (loadListener != null) {
                        loadListener.onError(plat, posId);
                    }
                }
            }

            @Override
            public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                if (!isCallBack) {
                    isCallBack = true;
                    // A loaded callback with no response is reported as a failure, and lossReason
                    // is set for any later loss notice.
                    if (nativeAdResponse == null) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "ad=null");
                        LogUtils.logV(adTypeStr, plat + "-" + posId + "-ad=null");
                        lossReason = "1001";
                        if (loadListener != null) {
                            loadListener.onError(plat, posId);
                        }
                    } else {
                        // Bidding check. With a floor of 300, a bid of 250 fails with lossReason
                        // "1001" and returns without onLoad. A bid of 400 replaces the floor and
                        // continues.
                        if (isBidding) {
                            int bidCpm = nativeAdResponse.getPrice();
                            if (bidCpm < priceCpm) {
                                lossReason = "1001";
                                HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                                LogUtils.logV(adTypeStr, plat + "-" + posId + "-bidding-eCpm<后台设定");
                                if (loadListener != null) {
                                    loadListener.onError(plat, posId);
                                }
                                return;
                            } else {
                                priceCpm = bidCpm;
                            }
                        }
                        // Scales the price by the kept share and truncates it to int. For example,
                        // 400 with deduct 1500 gives 400 * 0.85 = 340, and 333 with deduct 150
                        // gives 328.005, stored as 328.
                        priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                        HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", resId);
                        // Display events for the loaded response go to the banner listener. A
                        // render failure is passed on as a close, and clicks and exposures are
                        // also reported with the deducted price.
                        nativeAdResponse.setNativeAdEventListener(new NativeAdEventListener() {
                            @Override
                            public void onAdClick() {
                                HttpUtils.httpTaskClick(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                                listener.onClick();
                            }

                            @Override
                            public void onAdRenderFailed(int errorCode) {
                                listener.onClose();
                            }

                            @Override
                            public void onAdClose() {
                                listener.onClose();
                            }

                            @Override
                            public void onADExposed() {
                                // The library request id is optional for the show report.
                                // "unknown" stays when getRequestId throws.
                                String rId = "unknown";
                                try {
                                    rId = bannerAd.getRequestId();
                                } catch (Exception e) {

                                }
                                HttpUtils.httpTaskShow(activity, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, rId, "", resId);
                                listener.onShow();
                            }
                        });
                        // The view is stored before onLoad, so showBanner can use it as soon as
                        // the caller hears of success.
                        bannerView = nativeAdResponse.getNativeView();
                        if (loadListener != null) {
                            loadListener.onLoad(plat, posId, priceCpm);
                        }
                    }
                }
            }
        });
        // Only starts loading. The outcome arrives later through the listener above or through the
        // timeout.
        bannerAd.loadAd();
    }

    public void showBanner(ViewGroup viewGroup) {
        // Does nothing until a banner load has succeeded. Calling it twice would try to add the
        // same view again.
        if (bannerView != null) {
            viewGroup.addView(bannerView);
        }
    }

    public void destroyBanner() {
        // Releases the library banner. bannerView and bannerAd keep their references.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }


    //interstitial
    public void loadInterstitial(final Context context, final String cjPosId, final String posId, final String requestId, final CJInterstitialListener listener, NewLoadItemListener loadListener) {
        // Same load steps as the banner, but success is signalled by the ad object itself, which
        // also supplies the price, with no response object.
        this.listener = loadListener;
        this.cjPosId = cjPosId;
        this.posId = posId;
        this.requestId = requestId;
        this.context = context;
        adType = AdType.Interstitial;
        adTypeStr = "interstitial";
        String loadLog = adTypeStr + "-load";
        if (isBidding) {
            loadLog += "-bidding";
        }
        LogUtils.logV(loadLog, plat + "-" + posId);
        HttpUtils.httpTaskRequest(plat, posId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-context=null");
            if (loadListener != null) {
                loadListener.onError(plat, posId);
            }
            return;
        }
        isCallBack = false;
        Message msg = new Message();
        msg.obj = posId;
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(msg, 3000L);
        interstitialAd = new InterstitialAd(context, posId, new InterstitialAdListener() {
            @Override
            public void onAdCacheLoaded(boolean b) {

            }

            @Override
            public void onAdLoaded() {
                if (!isCallBack) {
                    isCallBack = true;
                    if (interstitialAd == null) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "ad=null");
                        LogUtils.logV(adTypeStr, plat + "-" + posId + "-ad=null");
                        lossReason = "1001";
                        if (loadListener != null) {
                            loadListener.onError(plat, posId);
                        }
                    } else {
                        if (isBidding) {
                            // In bidding mode the price comes from the interstitial object. The
                            // same floor rule and deduct scaling as the banner apply.
                            int bidCpm = interstitialAd.getPrice();
                            if (bidCpm < priceCpm) {
                                lossReason = "1001";
                                HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                                LogUtils.logV(adTypeStr, plat + "-" + posId + "-bidding-eCpm<后台设定");
                                if (loadListener != null) {
                                    loadListener.onError(plat, posId);
                                }
                                return;
                            } else {
                                priceCpm = bidCpm;
                            }
                        }
                        priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                        HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", resId);
                        if (loadListener != null) {
                            loadListener.onLoad(plat, posId, priceCpm);
                        }
                    }

                }
            }

            @Override
            public void onAdShown() {
                // Show, click and close are not guarded by isCallBack. They are forwarded each
                // time the library reports them, using the priceCpm fixed at load.
                String rId = "unknown";
                try {
                    rId = interstitialAd.getRequestId();
                } catch (Exception e) {

                }
                HttpUtils.httpTaskShow(context, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, rId, "", resId);
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onAdClicked() {
                HttpUtils.httpTaskClick(context, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Failure path with the same single-outcome guard; the integer code is the
                // reported reason.
                if (!isCallBack) {
                    isCallBack = true;
                    HttpUtils.httpTaskError(plat, posId, requestId, i);
                    LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + i);
                    if (loadListener != null) {
                        loadListener.onError(plat, posId);
                    }
                }
            }
        });
        // The browser option is set on the ad object before loadAd starts the request.
        interstitialAd.openAdInNativeBrowser(true);
        interstitialAd.loadAd();
    }

    public void showInterstitial(Activity activity) {
        // Has no effect before an interstitial has been created by a load.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    //splash
    public void loadSplash(final Context context, final String cjPosId, final String posId, final String requestId, final CJSplashListener listener, NewLoadItemListener loadListener) {
        // Same load steps as the others. This method also sets lossReason when the context is
        // null.
        this.listener = loadListener;
        this.cjPosId = cjPosId;
        this.posId = posId;
        this.requestId = requestId;
        this.context = context;
        adType = AdType.Splash;
        adTypeStr = "splash";
        String loadLog = adTypeStr + "-load";
        if (isBidding) {
            loadLog += "-bidding";
        }
        LogUtils.logV(loadLog, plat + "-" + posId);
        HttpUtils.httpTaskRequest(plat, posId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-context=null");
            lossReason = "1001";
            if (loadListener != null) {
                loadListener.onError(plat, posId);
            }
            return;
        }
        // Splash is attempted only when Common.isOpenShake is on. Otherwise the else branch
        // reports an immediate failure and arms no timeout.
        if (Common.isOpenShake) {
            isCallBack = false;
            Message msg = new Message();
            msg.obj = posId;
            handler.removeCallbacksAndMessages(null);
            handler.sendMessageDelayed(msg, 3000L);
            splashAd = new SplashAd(context, posId, new SplashAdListener() {

                @Override
                public void onAdTick(long millisUntilFinished) {

                }

                @Override
                public void onAdLoaded() {
                    if (!isCallBack) {
                        isCallBack = true;
                        if (splashAd == null) {
                            HttpUtils.httpTaskError(plat, posId, requestId, "ad=null");
                            LogUtils.logV(adTypeStr, plat + "-" + posId + "-ad=null");
                            lossReason = "1001";
                            if (loadListener != null) {
                                loadListener.onError(plat, posId);
                            }
                        } else {
                            if (isBidding) {
                                // In bidding mode the splash object supplies the price, and the
                                // same floor rule applies.
                                int bidCpm = splashAd.getPrice();
                                if (bidCpm < priceCpm) {
                                    HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                                    LogUtils.logV(adTypeStr, plat + "-" + posId + "-bidding-eCpm<后台设定");
                                    lossReason = "1001";
                                    if (loadListener != null) {
                                        loadListener.onError(plat, posId);
                                    }
                                    return;
                                } else {
                                    priceCpm = bidCpm;
                                }
                            }
                            // Reads the "resId" entry from the media extra info, when both the map
                            // and the entry exist. It is cast to String and sent with the success
                            // and show reports.
                            Map map = splashAd.getMediaExtraInfo();
                            if (map != null) {
                                Object m = map.get("resId");
                                if (m != null) {
                                    resId = (String) m;
                                }
                            }
                            // Same deduct scaling as the other ad types, applied after any bidding
                            // replacement.
                            priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                            HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", resId);
                            if (loadListener != null) {
                                loadListener.onLoad(plat, posId, priceCpm);
                            }
                        }
                    }

                }

                @Override
                public void onAdShown() {
                    String rId = "unknown";
                    try {
                        rId = splashAd.getRequestId();
                    } catch (Exception e) {

                    }
                    // The show report sends the resId read at load time.
                    HttpUtils.httpTaskShow(context, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, rId, "", resId);
                    if (listener != null) {
                        listener.onShow();
                    }
                }

                @Override
                public void onAdClicked() {
                    HttpUtils.httpTaskClick(context, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onClose();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Failure path with the same single-outcome guard.
                    if (!isCallBack) {
                        isCallBack = true;
                        HttpUtils.httpTaskError(plat, posId, requestId, i);
                        LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + i);
                        if (loadListener != null) {
                            loadListener.onError(plat, posId);
                        }
                    }
                }

                @Override
                public void onAdCacheLoaded(boolean b) {

                }
            });
        } else {
            // Shake is off, so the slot fails at once with its own reason string and lossReason
            // "1001".
            HttpUtils.httpTaskError(plat, posId, requestId, "shake=false,off");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-shake=false,off");
            lossReason = "1001";
            if (loadListener != null) {
                loadListener.onError(plat, posId);
            }
        }
    }

    public void showSplash(ViewGroup viewGroup) {
        if (splashAd != null) {
            // A nonzero countDownTime set through setCountDownTime overrides the library countdown
            // just before showing.
            if (countDownTime != 0) {
                splashAd.setCountDownTime(countDownTime);
            }
            // Shows the splash inside the given container. It does nothing if no splash object
            // exists.
            splashAd.showAd(viewGroup);
        }
    }

    public void destroySplash() {
        // Releases the library splash object; the reference stays.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    //nativeExpress
    public void loadNativeExpress(final Context context, final String cjPosId, final String posId, final String requestId, int width, int height, final CJNativeExpressListener listener, NewLoadItemListener loadListener) {
        // Same load steps as the banner. The width and height arguments are not passed to the
        // library here.
        this.listener = loadListener;
        this.cjPosId = cjPosId;
        this.posId = posId;
        this.requestId = requestId;
        this.context = context;
        adType = AdType.NativeExpress;
        adTypeStr = "nativeExpress";
        String loadLog = adTypeStr + "-load";
        if (isBidding) {
            loadLog += "-bidding";
        }
        LogUtils.logV(loadLog, plat + "-" + posId);
        HttpUtils.httpTaskRequest(plat, posId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-context=null");
            if (loadListener != null) {
                loadListener.onError(plat, posId);
            }
            return;
        }
        isCallBack = false;
        Message msg = new Message();
        msg.obj = posId;
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(msg, 3000L);
        // The native ad delivers a response object whose view becomes the express view. Its events
        // carry that view to the listener.
        nativeAd = new NativeAd(context, posId, new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                if (!isCallBack) {
                    isCallBack = true;
                    if (nativeAdResponse == null) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "ad=null");
                        LogUtils.logV(adTypeStr, plat + "-" + posId + "-ad=null");
                        lossReason = "1001";
                        if (loadListener != null) {
                            loadListener.onError(plat, posId);
                        }
                    } else {
                        if (isBidding) {
                            // Bidding price and floor check, as for the banner.
                            int bidCpm = nativeAdResponse.getPrice();
                            if (bidCpm < priceCpm) {
                                lossReason = "1001";
                                HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                                LogUtils.logV(adTypeStr, plat + "-" + posId + "-bidding-eCpm<后台设定");
                                if (loadListener != null) {
                                    loadListener.onError(plat, posId);
                                }
                                return;
                            } else {
                                priceCpm = bidCpm;
                            }
                        }
                        priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                        HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", resId);
                        // Every forwarded event passes nativeExpressADView, which is assigned
                        // after this listener is set. A render failure is passed on as a close.
                        nativeAdResponse.setNativeAdEventListener(new NativeAdEventListener() {
                            @Override
                            public void onAdClick() {
                                HttpUtils.httpTaskClick(context, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                                listener.onClick(nativeExpressADView);
                            }

                            @Override
                            public void onAdRenderFailed(int errorCode) {
                                listener.onClose(nativeExpressADView);
                            }

                            @Override
                            public void onAdClose() {
                                listener.onClose(nativeExpressADView);
                            }

                            @Override
                            public void onADExposed() {
                                String rId = "unknown";
                                try {
                                    rId = nativeAd.getRequestId();
                                } catch (Exception e) {

                                }
                                HttpUtils.httpTaskShow(context, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, rId, "", resId);
                                listener.onShow(nativeExpressADView);
                            }
                        });
                        // Stored before onLoad so getNativeExpressView returns it once success is
                        // reported.
                        nativeExpressADView = nativeAdResponse.getNativeView();
                        if (loadListener != null) {
                            loadListener.onLoad(plat, posId, priceCpm);
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(int error) {
                // Failure path with the same single-outcome guard.
                if (!isCallBack) {
                    isCallBack = true;
                    HttpUtils.httpTaskError(plat, posId, requestId, error);
                    LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + error);
                    if (loadListener != null) {
                        loadListener.onError(plat, posId);
                    }
                }
            }
        });
        // Browser option set before the load request starts.
        nativeAd.openAdInNativeBrowser(true);
        nativeAd.loadAd();
    }

    public View getNativeExpressView() {
        // Null until a native express load succeeds; afterwards it is the view from the last
        // successful load.
        return nativeExpressADView;
    }

    public void destroyNativeExpress() {
        // Releases the library native ad; the stored view reference stays.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    //rewardVideo
    public void loadRewardVideo(final Context context, final String cjPosId, final String posId, final String requestId, final CJRewardListener listener, NewLoadItemListener loadListener) {
        // Same load steps as the interstitial; the reward object supplies the price in bidding
        // mode.
        this.listener = loadListener;
        this.cjPosId = cjPosId;
        this.posId = posId;
        this.requestId = requestId;
        this.context = context;
        adType = AdType.Reward;
        adTypeStr = "rewardVideo";
        String loadLog = adTypeStr + "-load";
        if (isBidding) {
            loadLog += "-bidding";
        }
        LogUtils.logV(loadLog, plat + "-" + posId);
        HttpUtils.httpTaskRequest(plat, posId, requestId);
        if (context == null) {
            HttpUtils.httpTaskError(plat, posId, requestId, "context=null");
            LogUtils.logV(adTypeStr, plat + "-" + posId + "-context=null");
            if (loadListener != null) {
                loadListener.onError(plat, posId);
            }
            return;
        }
        isCallBack = false;
        Message msg = new Message();
        msg.obj = posId;
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(msg, 3000L);
        rewardVideoAd = new RewardVideoAd(context, posId, new RewardVideoAdListener() {
            @Override
            public void onRewardVideoCached(boolean b) {

            }

            @Override
            public void onRewardVideoAdLoaded() {
                if (!isCallBack) {
                    isCallBack = true;
                    if (rewardVideoAd == null) {
                        HttpUtils.httpTaskError(plat, posId, requestId, "ad=null");
                        LogUtils.logV(adTypeStr, plat + "-" + posId + "-ad=null");
                        lossReason = "1001";
                        if (loadListener != null) {
                            loadListener.onError(plat, posId);
                        }
                    } else {
                        if (isBidding) {
                            // Bidding price comes from the reward object, with the same floor
                            // rule.
                            int bidCpm = rewardVideoAd.getPrice();
                            if (bidCpm < priceCpm) {
                                lossReason = "1001";
                                HttpUtils.httpTaskError(plat, posId, requestId, "bidding-eCpm<后台设定");
                                LogUtils.logV(adTypeStr, plat + "-" + posId + "-bidding-eCpm<后台设定");
                                if (loadListener != null) {
                                    loadListener.onError(plat, posId);
                                }
                                return;
                            } else {
                                priceCpm = bidCpm;
                            }
                        }
                        // Same deduct scaling. The result is what show and click reports send.
                        priceCpm = (int) (priceCpm * ((10000 - deduct) / 10000.0));
                        HttpUtils.httpTaskSuccess(plat, priceCpm, deduct, posId, requestId, "", resId);
                        if (loadListener != null) {
                            loadListener.onLoad(plat, posId, priceCpm);
                        }
                    }
                }

            }

            @Override
            public void onRewardVideoAdShown() {
                String rId = "unknown";
                try {
                    rId = rewardVideoAd.getRequestId();
                } catch (Exception e) {

                }
                HttpUtils.httpTaskShow(context, cjPosId, plat, posId, priceCpm, deduct, userId, requestId, rId, "", resId);
                if (listener != null) {
                    // A show is passed on as both onShow and onVideoStart, in that order.
                    listener.onShow();
                    listener.onVideoStart();
                }
                // In service-show mode the server reward request goes out on the pool after a 1 s
                // sleep, and only when a userId is set. An interrupted sleep is swallowed and the
                // request is still sent.
                if (isServiceShow && userId != null && !userId.equals("")) {
                    Common.fixedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                            }
                            long t = System.currentTimeMillis();
                            // The timestamp is in whole seconds. For example, t = 12345678 ms
                            // gives time = 12345.
                            long time = t / 1000;
                            // The signature is the MD5 of cjPosId, requestId, time, userId and the
                            // secret joined in that order. The values in the request must match
                            // exactly.
                            String sign = Utils.getMD5(cjPosId + requestId + time + userId + Common.getSecret());
                            HttpUtils http = new HttpUtils();
                            http.httpRewardService(context, time, cjPosId, userId, extend, requestId, sign);
                        }
                    });
                }
            }

            @Override
            public void onRewardVideoAdClicked() {
                HttpUtils.httpTaskClick(context, cjPosId, plat, posId, priceCpm, deduct, userId, requestId);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The server reward is sent here only when service-show is off. The two paths are
                // exclusive, so one setting never sends from both.
                if (!isServiceShow && userId != null && !userId.equals("")) {
                    long t = System.currentTimeMillis();
                    long time = t / 1000;
                    String sign = Utils.getMD5(cjPosId + requestId + time + userId + Common.getSecret());
                    HttpUtils http = new HttpUtils();
                    http.httpRewardService(context, time, cjPosId, userId, extend, requestId, sign);
                }
                if (listener != null) {
                    // The client reward callback receives an MD5 of requestId plus the secret, not
                    // the library's RewardItem.
                    listener.onReward(Utils.getMD5(requestId + Common.getSecret()));
                }
            }

            @Override
            public void onRewardVideoAdComplete() {
                if (listener != null) {
                    listener.onVideoEnd();
                }
            }

            @Override
            public void onRewardVideoAdClosed() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onRewardVideoAdFailedToLoad(int i) {
                // Failure path with the same single-outcome guard.
                if (!isCallBack) {
                    isCallBack = true;
                    HttpUtils.httpTaskError(plat, posId, requestId, i);
                    LogUtils.logV(adTypeStr, plat + "-" + posId + "-" + i);
                    if (loadListener != null) {
                        loadListener.onError(plat, posId);
                    }
                }
            }
        });
        // Browser option is set, then loading starts. The outcome arrives through the listener or
        // the timeout.
        rewardVideoAd.openAdInNativeBrowser(true);
        rewardVideoAd.loadAd();

    }

    public void showReward(Activity activity) {
        // Shows the reward video on the given activity. It does nothing before a reward load has
        // created the object.
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity);
        }
    }

    public void destroyReward() {
        // Releases the library reward object; the reference stays.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }


    /**
     * Sends the win notice with ecpm to the ad object of the type last loaded. If that object is
     * null, none of the later checks match the same adType, so nothing is sent.
     */
    public void biddingSuccess(int ecpm) {
        if (adType == AdType.Splash) {
            if (splashAd != null) {
                splashAd.sendWinNotice(ecpm);
                return;
            }
        }
        if (adType == AdType.Interstitial) {
            if (interstitialAd != null) {
                interstitialAd.sendWinNotice(ecpm);
                return;
            }
        }
        if (adType == AdType.Reward) {
            if (rewardVideoAd != null) {
                rewardVideoAd.sendWinNotice(ecpm);
                return;
            }
        }
        if (adType == AdType.NativeExpress) {
            if (nativeAd != null) {
                nativeAd.sendWinNotice(ecpm);
                return;
            }
        }
        if (adType == AdType.Banner) {
            if (bannerAd != null) {
                bannerAd.sendWinNotice(ecpm);
                return;
            }
        }
    }

    /**
     * The plat argument shadows the field and names the winning platform. It is mapped to an
     * upper-case label; any other value, including null, gives "OTHER".
     */
    public void biddingFail(int ecpm, String plat) {
        String topAdType = "";
        if ("csj".equals(plat)) {
            topAdType = "CSJ";
        } else if ("gdt".equals(plat)) {
            topAdType = "GDT";
        } else if ("ks".equals(plat)) {
            topAdType = "KUAISHOU";
        } else if ("sig".equals(plat)) {
            topAdType = "SIGMOB";
        } else if ("bd".equals(plat)) {
            topAdType = "BAIDU";
        } else if ("qm".equals(plat)) {
            topAdType = "QM";
        } else {
            topAdType = "OTHER";
        }
        // Loss notice to the ad object of the last loaded type, carrying the winner's ecpm, the
        // lossReason left by the load and the winner label.
        if (adType == AdType.Splash) {
            if (splashAd != null) {
                splashAd.sendLossNotice(ecpm, lossReason, topAdType);
                return;
            }
        }
        if (adType == AdType.Interstitial) {
            if (interstitialAd != null) {
                interstitialAd.sendLossNotice(ecpm, lossReason, topAdType);
                return;
            }
        }
        if (adType == AdType.Reward) {
            if (rewardVideoAd != null) {
                rewardVideoAd.sendLossNotice(ecpm, lossReason, topAdType);
                return;
            }
        }
        if (adType == AdType.NativeExpress) {
            if (nativeAd != null) {
                nativeAd.sendLossNotice(ecpm, lossReason, topAdType);
                return;
            }
        }
        if (adType == AdType.Banner) {
            if (bannerAd != null) {
                bannerAd.sendLossNotice(ecpm, lossReason, topAdType);
                return;
            }
        }
    }

    /**
     * After a successful load this is the deducted price. Before any load, or after a failed one,
     * it is whatever floor was set.
     */
    public int getPriceCpm() {
        return priceCpm;
    }

    /**
     * The setters return this so they can be chained before a load. userId and extend must be set
     * before the reward event for the server request to include them.
     */
    public OctopusSDK setInfo(String userId, String extend) {
        this.userId = userId;
        this.extend = extend;
        return this;
    }

    /**
     * Read inside the reward callbacks, so it must be set before the video is shown.
     */
    public OctopusSDK setIsServiceShow(boolean b) {
        this.isServiceShow = b;
        return this;
    }

    /**
     * Applied when a load succeeds, so it must be set before the load result arrives.
     */
    public OctopusSDK setDeduct(int deduct) {
        this.deduct = deduct;
        return this;
    }

    /**
     * Read both in the load log and in the loaded callbacks, so it must be set before load.
     */
    public OctopusSDK setIsBidding(boolean b) {
        this.isBidding = b;
        return this;
    }

    /**
     * Read only by showSplash; zero keeps the library default.
     */
    public OctopusSDK setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
        return this;
    }

    /**
     * Sets the floor for bidding, or the fixed price when not bidding. A successful load
     * overwrites it with the deducted value.
     */
    public OctopusSDK setPriceCpm(int priceCpm) {
        this.priceCpm = priceCpm;
        return this;
    }

    public String getResId() {
        // Empty unless a splash load found a "resId" entry in its media extra info.
        return resId;
    }
}

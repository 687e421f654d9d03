// Stand-in for the AnyThink ad SDK's splash ad (ad SDK, not served). There is no ad server: before
// ATSDK.init no ad fills; after it, a plain placeholder ad fills, shows a skip label counting down
// from COUNTDOWN_SECONDS and dismisses itself when the count ends (or when skip is tapped).
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ErrorCode;

public class ATSplashAd {
    public static final int COUNTDOWN_SECONDS = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATSplashAdListener listener;
    private boolean ready;
    private FrameLayout adView;
    private int secondsLeft;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (ATSDK.isInitialized()) {
                ready = true;
                listener.onAdLoaded(false);
            } else {
                listener.onNoAdError(ErrorCode.getErrorCode(ErrorCode.noADError, "", "SDK not initialised"));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) return;
        ready = false;
        adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(activity);
        label.setText("Ad");
        adView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView skip = new TextView(activity);
        adView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        skip.setOnClickListener(v -> dismiss(ATSplashAdExtraInfo.DISMISS_TYPE_SKIP));
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(new ATAdInfo(placementId));
        secondsLeft = COUNTDOWN_SECONDS;
        tick(skip);
    }

    private void tick(TextView skip) {
        if (adView == null) return;
        if (secondsLeft <= 0) {
            dismiss(ATSplashAdExtraInfo.DISMISS_TYPE_TIMEOVER);
            return;
        }
        skip.setText("Skip " + secondsLeft);
        secondsLeft--;
        handler.postDelayed(() -> tick(skip), 1000);
    }

    private void dismiss(int type) {
        if (adView == null) return;
        removeAdView();
        listener.onAdDismiss(new ATAdInfo(placementId), new ATSplashAdExtraInfo(type));
    }

    private void removeAdView() {
        handler.removeCallbacksAndMessages(null);
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public void onDestory() {
        ready = false;
        removeAdView();
    }
}

// Stand-in for the Seldenix SSP ad SDK's native feed ad data (ad SDK, not served).
package com.seldenix.ssp.ad.api;

import android.app.Activity;
import android.view.View;

import java.util.List;

public abstract class SAAllianceNativeFeedAdData {
    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getIconUrl();

    public abstract List<String> getImgUrl();

    public abstract int getLdpType();

    public abstract String getVideoUrl();

    public abstract String getAppPublisher();

    public abstract String getApkName();

    public abstract String getPrivacyUrl();

    public abstract String getPermissionUrl();

    public abstract String getVersionName();

    public abstract String getAppIntro();

    public abstract String getECPM();

    public abstract NMPlayerView getNmApAdVideo(Activity activity);

    public abstract void registerPACAViews(Activity activity, View container, List<View> clickViews, NMNativeADEventListener listener);

    public abstract void destroy();
}

package cj.mobile.jt.core.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cj.mobile.jt.core.modle.AppInformation;
import cj.mobile.jt.core.modle.IJuTuiBiddingAdData;

/** A native ad as the media sees it: its material, and binding it to the media's views. */
public interface JuTuiNativeAdData extends IJuTuiBiddingAdData {
    void destroy();

    void onPause();

    void onResume();

    boolean isValid();

    void setNativeAdEventListener(NativeAdEventListener listener);

    void setVideoListener(NativeVideoListener listener);

    String getTitle();

    String getDescription();

    String getSource();

    int getAdMaterialType();

    String getLogoUrl();

    String getAppName();

    AppInformation getAppInformation();

    String getDownloadUrl();

    String getCreativeId();

    String getImgUrl();

    List getImgUrls();

    View getAdMediaView();

    View getShakeView(Context context);

    void bindAdToView(Context context, ViewGroup adContainer, List clickViews, View closeBtn);
}

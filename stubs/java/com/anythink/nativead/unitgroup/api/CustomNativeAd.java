// Stand-in for the AnyThink (TopOn) ad SDK's native ad of a custom adapter (ad SDK, not served): it
// keeps its assets; the events it reports go nowhere, as no mediation runs here.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.List;

public abstract class CustomNativeAd extends BaseAd {
    protected String mAdSourceType = "";
    private String title;
    private String descriptionText;
    private String iconImageUrl;
    private String mainImageUrl;
    private List<String> imageUrlList;
    private int nativeInteractionType;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescriptionText(String text) {
        this.descriptionText = text;
    }

    public void setIconImageUrl(String url) {
        this.iconImageUrl = url;
    }

    public void setMainImageUrl(String url) {
        this.mainImageUrl = url;
    }

    public void setImageUrlList(List<String> urls) {
        this.imageUrlList = urls;
    }

    public void setNativeInteractionType(int type) {
        this.nativeInteractionType = type;
    }

    public ATAdAppInfo getAdAppInfo() {
        return null;
    }

    public View getAdMediaView(Object... object) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void prepare(View view, ATNativePrepareInfo info) {
    }

    public void clear(View view) {
    }

    public void destroy() {
    }

    public void notifyAdImpression() {
    }

    public void notifyAdClicked() {
    }

    public void notifyAdDislikeClick() {
    }

    public void notifyAdVideoStart() {
    }

    public void notifyAdVideoEnd() {
    }

    public void notifyAdVideoVideoPlayFail(String code, String msg) {
    }
}

package cj.mobile.zy.ad;

import android.view.View;

import cj.mobile.zy.ad.internal.nativead.NativeAdEventListener;

/** A loaded native/banner ad: its price, its view and its event listener. */
public class NativeAdResponse {
    private final int price;
    private final View nativeView;
    private NativeAdEventListener listener;

    public NativeAdResponse(int price, View nativeView) {
        this.price = price;
        this.nativeView = nativeView;
    }

    public int getPrice() {
        return price;
    }

    public View getNativeView() {
        return nativeView;
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }
}

package cj.mobile.zy.ad;

import android.content.Context;

/** What every zy ad has: its slot, request id, price and win/loss notices. With no ad loaded the price is 0. */
abstract class ZyAd {
    final Context context;
    final String posId;
    String requestId;
    int price;
    boolean nativeBrowser;
    boolean destroyed;

    ZyAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    /** Asks the (stood-in) network for an ad: it has none, so the failure comes back. */
    public void loadAd() {
        requestId = java.util.UUID.randomUUID().toString();
        LYAd.post(() -> {
            if (!destroyed) {
                onFailed(LYAd.NO_FILL);
            }
        });
    }

    abstract void onFailed(int error);

    public String getRequestId() {
        return requestId;
    }

    public int getPrice() {
        return price;
    }

    public void openAdInNativeBrowser(boolean b) {
        nativeBrowser = b;
    }

    public void sendWinNotice(int ecpm) {
    }

    public void sendLossNotice(int ecpm, String reason, String winner) {
    }

    public void destroy() {
        destroyed = true;
    }
}

/*
 * Handles tick callbacks from the ShakeTemplateView countdown. Only when the flag is true does it
 * call the host's close listener with 0, and it does nothing when adInfo or that listener is null.
 */
package cj.mobile.jt.core.ui.widget;

public final class CountdownFinishListener implements NetworkHolder {
    public final ShakeTemplateView host;

    public CountdownFinishListener(ShakeTemplateView host) {
        this.host = host;
    }

    @Override
    public void onTick(int i, boolean b) {
        if (b) {
            if (host.adInfo != null && host.adInfo.closeListener != null) {
                host.adInfo.closeListener.onClose(0);
            }
        }
    }
}

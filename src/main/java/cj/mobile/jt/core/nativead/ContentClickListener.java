package cj.mobile.jt.core.nativead;

import android.view.View;

/** A click on the native ad's content. */
public final class ContentClickListener implements View.OnClickListener {
    public final NativeAdImpl renderer;

    public ContentClickListener(NativeAdImpl renderer) {
        this.renderer = renderer;
    }

    public void onClick(View v) {
        renderer.handleClick();
    }
}

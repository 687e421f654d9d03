/*
 * Paints a loaded bitmap as the background of the given FrameLayout, building the drawable with
 * the owning RewardView's resources. Raw bytes are ignored, and a failed load only logs the image
 * URL so the layout keeps whatever background it already had.
 */
package cj.mobile.jt.core.ui.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.ImageCallback;

public final class BackgroundImageCallback implements ImageCallback {
    public final RewardView owner;
    public final FrameLayout target;
    public final String imageUrl;

    public BackgroundImageCallback(RewardView owner, FrameLayout target, String imageUrl) {
        this.owner = owner;
        this.target = target;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onBytesLoaded(byte[] data) {
        // 无需处理二进制数据
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap is skipped, so the target's current background stays in place.
        if (bitmap != null) {
            target.setBackground(new BitmapDrawable(owner.getResources(), bitmap));
        }
    }

    @Override
    public void onLoadFailed() {
        Logger.error("Failed to load background image: " + imageUrl);
    }
}

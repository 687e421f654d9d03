package cj.mobile.jt.common.video;

import android.view.View;

public final class VolumeButtonClickListener implements View.OnClickListener {
    public final ControlOverlay overlay;

    public VolumeButtonClickListener(ControlOverlay overlay) {
        this.overlay = overlay;
    }

    public void onClick(View v) {
        if (overlay.controlListener != null) {
            overlay.controlListener.onVolumeClicked();
        }
    }
}

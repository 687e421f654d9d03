package cj.mobile.jt.common.video;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** The video drawn on a SurfaceView. */
public final class SurfaceRenderView extends SurfaceView {
    public SurfaceRenderView(Context context) {
        super(context);
    }

    public void setSurfaceCallback(SurfaceHolder.Callback callback) {
        getHolder().addCallback(callback);
    }
}

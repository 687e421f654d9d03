package cj.mobile.jt.common.video;

import android.content.Context;
import android.view.TextureView;

/** The video drawn on a TextureView. */
public final class TextureRenderView extends TextureView {
    public TextureRenderView(Context context) {
        super(context);
    }
}

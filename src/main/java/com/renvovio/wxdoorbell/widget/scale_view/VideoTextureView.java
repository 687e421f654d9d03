package com.renvovio.wxdoorbell.widget.scale_view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.Nullable;

/**
 * The texture a recorded video plays on. The picture keeps the video's aspect inside the view,
 * turned by the video's rotation and zoomed about the centre by the scale (never below 1).
 */
public class VideoTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;
    private int baseRotation;
    private float scale = 1f;

    public VideoTextureView(Context context) {
        super(context);
    }

    public VideoTextureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        applyTransform();
    }

    public void setBaseRotation(int degrees) {
        baseRotation = degrees;
        applyTransform();
    }

    public float getMinimumScale() {
        return 1f;
    }

    public void setScale(float scale) {
        this.scale = Math.max(getMinimumScale(), scale);
        applyTransform();
    }

    public void reset() {
        setScale(getMinimumScale());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTransform();
    }

    private void applyTransform() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        boolean turned = baseRotation % 180 != 0;
        float vw = turned ? videoHeight : videoWidth;
        float vh = turned ? videoWidth : videoHeight;
        float fit = Math.min(w / vw, h / vh);
        Matrix matrix = new Matrix();
        // The texture is stretched over the view; undo that, then fit the video's own aspect.
        matrix.setScale(videoWidth * fit / w * scale, videoHeight * fit / h * scale, w / 2f, h / 2f);
        matrix.postRotate(baseRotation, w / 2f, h / 2f);
        setTransform(matrix);
    }
}

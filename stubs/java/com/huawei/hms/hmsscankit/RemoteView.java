// Stand-in for HMS ScanKit's camera scan view (vendor SDK, not served): a plain dark view where the
// camera preview would be. It opens no camera and so decodes nothing by itself; the result
// callback is kept for a caller that has a frame to hand over.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final int format;
    private OnResultCallback callback;

    private RemoteView(Activity activity, Rect boundingBox, int format) {
        super(activity);
        this.boundingBox = boundingBox;
        this.format = format;
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        callback = null;
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int format;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, format);
        }
    }
}

// Stand-in for HMS ScanKit's code-bitmap options (vendor SDK, not served): margin, colours and error correction.
package com.huawei.hms.ml.scan;

import android.graphics.Color;

public class HmsBuildBitmapOption {
    public enum ErrorCorrectionLevel { L, M, Q, H }

    public final int margin;
    public final int color;
    public final int backgroundColor;
    public final ErrorCorrectionLevel errorCorrection;

    private HmsBuildBitmapOption(Creator c) {
        margin = c.margin;
        color = c.color;
        backgroundColor = c.backgroundColor;
        errorCorrection = c.errorCorrection;
    }

    public static class Creator {
        private int margin = 1;
        private int color = Color.BLACK;
        private int backgroundColor = Color.WHITE;
        private ErrorCorrectionLevel errorCorrection = ErrorCorrectionLevel.L;

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Creator setBitmapColor(int color) {
            this.color = color;
            return this;
        }

        public Creator setBitmapBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Creator setQRErrorCorrection(ErrorCorrectionLevel level) {
            this.errorCorrection = level;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(this);
        }
    }
}

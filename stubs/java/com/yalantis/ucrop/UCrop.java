// Stand-in for uCrop (not served here): the builder the app calls. start() opens UCropActivity,
// which crops the image and answers REQUEST_CROP with the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 0x7a;
    static final String EXTRA_INPUT = "ucrop.input";
    static final String EXTRA_OUTPUT = "ucrop.output";
    static final String EXTRA_ASPECT_X = "ucrop.aspect_x";
    static final String EXTRA_ASPECT_Y = "ucrop.aspect_y";
    static final String EXTRA_MAX_WIDTH = "ucrop.max_width";
    static final String EXTRA_MAX_HEIGHT = "ucrop.max_height";
    static final String EXTRA_FORMAT = "ucrop.format";
    static final String EXTRA_QUALITY = "ucrop.quality";

    private final Intent intent = new Intent();

    public static class Options {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 90;

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.format = format;
        }

        public void setCompressionQuality(int quality) {
            this.quality = quality;
        }
    }

    public static UCrop of(Uri source, Uri destination) {
        UCrop crop = new UCrop();
        crop.intent.putExtra(EXTRA_INPUT, source).putExtra(EXTRA_OUTPUT, destination);
        return crop;
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra(EXTRA_ASPECT_X, x).putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        intent.putExtra(EXTRA_MAX_WIDTH, width).putExtra(EXTRA_MAX_HEIGHT, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        intent.putExtra(EXTRA_FORMAT, options.format.name()).putExtra(EXTRA_QUALITY, options.quality);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(intent).setClass(activity, UCropActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }
}

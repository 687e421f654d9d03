// Stand-in for uCrop's crop screen (not served here): crops the source to the asked aspect ratio
// around its centre, scales it down to the maximum size, writes it to the output and answers.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try (InputStream src = getContentResolver().openInputStream(in.getParcelableExtra(UCrop.EXTRA_INPUT));
             OutputStream dst = getContentResolver().openOutputStream(output)) {
            Bitmap bitmap = BitmapFactory.decodeStream(src);
            float ratio = in.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0) / Math.max(in.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 1), 1e-6f);
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (ratio > 0) {
                if (w > h * ratio) {
                    w = Math.round(h * ratio);
                } else {
                    h = Math.round(w / ratio);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
            float scale = Math.min(1f, Math.min(in.getIntExtra(UCrop.EXTRA_MAX_WIDTH, w) / (float) w,
                    in.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, h) / (float) h));
            Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            String format = in.getStringExtra(UCrop.EXTRA_FORMAT);
            result.compress(Bitmap.CompressFormat.valueOf(format == null ? "JPEG" : format), in.getIntExtra(UCrop.EXTRA_QUALITY, 90), dst);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

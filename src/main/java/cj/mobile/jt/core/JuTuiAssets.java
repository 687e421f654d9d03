package cj.mobile.jt.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/** The SDK's images under assets/jutui/. A missing image gives null. */
public final class JuTuiAssets {
    public static Bitmap getAsset2Bitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Without a context: the image as packed with the SDK's classes. */
    public static Drawable getImageDrawable(String path) {
        try (InputStream in = JuTuiAssets.class.getClassLoader().getResourceAsStream("assets/" + path)) {
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(null, bitmap);
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Rotates each bitmap that Glide loads by a fixed number of degrees. Instances with the same angle
 * count as equal. The disk cache key combines a fixed identifier string with the angle, so Glide
 * caches results apart for each rotation. All instances share one hash code, which stays
 * consistent with equals.
 */
package rotate;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformation {
    /**
     * Fixed identifier written into the disk cache key; it is turned into bytes once, with
     * Key.CHARSET.
     */
    public final String cacheKey = "com.renvovio.wxdoorbell.glide.RotateTransformation.1";
    public final byte[] cacheKeyBytes = cacheKey.getBytes(Key.CHARSET);
    public int rotationDegrees = 0;
    public RotateTransformation(int rotationDegrees) {
        super();
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof RotateTransformation
                && ((RotateTransformation) o).rotationDegrees == rotationDegrees;
    }

    @Override
    public int hashCode() {
        return 147832785;
    }

    @Override
    public android.graphics.Bitmap transform(@NonNull BitmapPool pool, @NonNull android.graphics.Bitmap toTransform,
                                                int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        // The whole source is drawn through the matrix with filtering. The output size follows the
        // rotated bounds, not outWidth or outHeight: 90 degrees on a 200x100 bitmap gives 100x200.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(),
                toTransform.getHeight(),matrix,true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The fixed key string is written, encoded with Key.CHARSET, followed by the rotation.
        messageDigest.update(cacheKeyBytes);
        // ByteBuffer is big-endian by default, so 90 adds the bytes 00 00 00 5A and each angle
        // gives a different cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(rotationDegrees).array());
    }
}

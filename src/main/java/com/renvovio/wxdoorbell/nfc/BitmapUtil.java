/*
 * Packs an Android bitmap into a 12-byte little-endian header, an RGB565 plane and a separate
 * 8-bit alpha plane, and captures views as bitmaps scaled to a requested size. Both capture
 * methods render the view into an ARGB_8888 bitmap at its laid-out size, scale it to the target
 * size and crop it. captureRegion crops to a mapped image rectangle, and captureScaled crops to
 * the box of non-transparent pixels. Either one returns the crop with its bounds in scaled
 * coordinates.
 */
package com.renvovio.wxdoorbell.nfc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.renvovio.wxdoorbell.widget.scale_view.PhotoView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BitmapUtil {

    /**
     * Rounds n up to the next multiple of align, so n 26 with align 4 gives (29 / 4) * 4 = 28; an
     * align of 1 or less returns n unchanged and so never divides by zero.
     */
    public static int alignTo(int n, int align) {
        if (align <= 1) {
            return n;
        }
        return ((n + align - 1) / align) * align;
    }

    /**
     * Returns null for a null or recycled bitmap; otherwise the result is the header, then height
     * rows of RGB565 bytes, then height rows of alpha bytes, 12 + height * (rgbRowBytes +
     * aRowBytes) bytes in all.
     */
    public static byte[] encodeBitmap(Bitmap bitmap, int alignment) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];

        // 获取整个位图所有像素
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // --- ARGB_8888 转换为 RGB565 + 独立 Alpha 平面 ---
        int rgbRowBytes = width * 2; // 1个像素2字节

        // Padding at each row end stays zero because new Java arrays are zero-filled; width 13
        // with alignment 4 grows the row from 26 to 28 bytes, and the alpha row below becomes 14
        // bytes for 13 pixels.
        rgbRowBytes = alignTo(rgbRowBytes, alignment); // 用参数对齐
        int aRowBytes = rgbRowBytes / 2; // alpha行字节数

        byte[] rgbData = new byte[height * rgbRowBytes];
        byte[] aData = new byte[height * aRowBytes];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = pixels[y * width + x];
                int alpha = (color >> 24) & 0xFF;
                int r = (color >> 16) & 0xFF;
                int g = (color >> 8) & 0xFF;
                int b = color & 0xFF;
                // Keeps the top 5, 6 and 5 bits of red, green and blue; 0x80, 0x40, 0xC0 give
                // 16<<11 | 16<<5 | 24 = 0x8218, stored as 0x18 then 0x82.
                int rgb565 = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
                // RGB565 按小端存入两个字节
                rgbData[y * rgbRowBytes + x * 2] = (byte) (rgb565 & 0xFF);
                rgbData[y * rgbRowBytes + x * 2 + 1] = (byte) ((rgb565 >> 8) & 0xFF);
                // Alpha存入独立数组
                aData[y * aRowBytes + x] = (byte) alpha;
            }
        }

        // The header records only the padded RGB row length; the alpha row length is half of it.
        byte[] headArr = buildHeader(20, width, height, rgbRowBytes, 0x00, false);
        byte[] resultArr = new byte[headArr.length + rgbData.length + aData.length];

        System.arraycopy(headArr, 0, resultArr, 0, headArr.length);
        System.arraycopy(rgbData, 0, resultArr, headArr.length, rgbData.length);
        System.arraycopy(aData, 0, resultArr, headArr.length + rgbData.length, aData.length);

        return resultArr;
    }

    /**
     * Writes the constant 25, the type byte, a 16-bit flags word (bit 0 set for isAlphaEncode,
     * OR'ed with compress), then width, height and rowBytes as 16-bit values and two zero bytes;
     * each int keeps only its low 16 bits.
     */
    public static byte[] buildHeader(int type, int width, int height, int rowBytes, int compress, boolean isAlphaEncode){
        ByteBuffer buf = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
        buf.put((byte) 25);
        buf.put((byte) type);
        int f = (isAlphaEncode ? 1 : 0) | compress;
        buf.putShort((short) f);//flags
        buf.putShort((short) width);
        buf.putShort((short) height);
        buf.putShort((short) rowBytes);
        buf.putShort((short) 0);
        return buf.array();
    }

    /**
     * Crops to the smallest rectangle holding every pixel with non-zero alpha, so visible pixels
     * only at (2,3) and (5,7) give a 4 x 5 crop starting at (2,3). A fully transparent bitmap
     * comes back as the same object.
     */
    public static Bitmap trimTransparent(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int l = w, r = -1, t = h, b = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int alpha = (bitmap.getPixel(x, y) >> 24) & 0xFF;
                if (alpha != 0) {
                    l = Math.min(l, x);
                    r = Math.max(r, x);
                    t = Math.min(t, y);
                    b = Math.max(b, y);
                }
            }
        }
        if (l <= r && t <= b) {
            return Bitmap.createBitmap(bitmap, l, t, r - l + 1, b - t + 1);
        } else {
            return bitmap;
        }
    }

    /**
     * rect is in drawable coordinates: the image matrix maps it into the content area and the
     * padding shift moves it into view coordinates, matching the whole-view rendering. Returns
     * null for a missing input, a recycled bitmap drawable, an unlaid-out view or a region that is
     * empty after clamping.
     */
    public static CapturedBitmap captureRegion(PhotoView photoView, int width, int height, RectF rect) {
        if (photoView == null || rect == null || rect.isEmpty()) {
            return null;
        }
        Drawable drawable = photoView.getDrawable();
        if (drawable == null) {
            return null;
        }
        if(drawable instanceof BitmapDrawable){
            Bitmap drawableBm = ((BitmapDrawable) drawable).getBitmap();
            if(drawableBm == null || drawableBm.isRecycled()){
                return null;
            }
        }
        Matrix matrix = photoView.getImageMatrix();
        RectF drawableDst = new RectF(rect);

        // mapRect returns false when the matrix does not keep rectangles axis-aligned, such as
        // under rotation, and the capture is abandoned.
        if (!matrix.mapRect(drawableDst)) {
            return null;
        }
        drawableDst.offset(photoView.getPaddingLeft(), photoView.getPaddingTop());

        Bitmap bitmap = BitmapUtil.drawViewToBitmap(photoView);
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        Bitmap scaled = Bitmap.createScaledBitmap(
                bitmap,
                width,
                height,
                true
        );
        // A 1000 x 500 view scaled to 200 x 100 gives factors of 0.2, so a mapped left of 103
        // becomes 20.6 and a right of 507 becomes 101.4.
        float scaleX = (float) width / (float) originWidth;
        float scaleY = (float) height / (float) originHeight;

        RectF scaledRect = new RectF(
                drawableDst.left * scaleX,
                drawableDst.top * scaleY,
                drawableDst.right * scaleX,
                drawableDst.bottom * scaleY
        );


        // Floor on near edges and ceil on far edges widen the region to whole pixels (20.6 to 20,
        // 101.4 to 102) before each edge is clamped to the scaled bitmap.
        int left = Math.max(0, Math.min(scaled.getWidth(), (int) Math.floor(scaledRect.left)));
        int top = Math.max(0, Math.min(scaled.getHeight(), (int) Math.floor(scaledRect.top)));
        int right = Math.max(0, Math.min(scaled.getWidth(), (int) Math.ceil(scaledRect.right)));
        int bottom = Math.max(0, Math.min(scaled.getHeight(), (int) Math.ceil(scaledRect.bottom)));

        int outWidth = right - left;
        int outHeight = bottom - top;
        if (outWidth <= 0 || outHeight <= 0) {
            return null;
        }

        Bitmap output = Bitmap.createBitmap(scaled, left, top, outWidth, outHeight);

        CapturedBitmap captured = new CapturedBitmap();
        captured.bitmap = output;
        captured.bounds = new Rect(left, top, right, bottom);
        return captured;
    }

    /**
     * Returns null when the view has not been laid out with a positive width and height.
     */
    public static Bitmap drawViewToBitmap(View view) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        }
        return null;
    }

    /**
     * Finds the box of non-transparent pixels after scaling, so the bounds are in targetWidth x
     * targetHeight coordinates; with no visible pixel it returns the whole scaled bitmap and
     * full-size bounds.
     */
    public static CapturedBitmap captureScaled(View targetView, int targetWidth, int targetHeight) {
        if (targetView == null || targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        Bitmap source = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap.Config.ARGB_8888);
        targetView.draw(new Canvas(source));

        Bitmap scaled = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        source.recycle();

        // 查找非透明像素的边界
        int left = targetWidth, top = targetHeight;
        int right = -1, bottom = -1;
        for (int y = 0; y < targetHeight; y++) {
            for (int x = 0; x < targetWidth; x++) {
                int alpha = (scaled.getPixel(x, y) >> 24) & 0xFF;
                if (alpha != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (left > right || top > bottom) {
            CapturedBitmap captured = new CapturedBitmap();
            captured.bitmap = scaled;
            captured.bounds = new Rect(0, 0, targetWidth, targetHeight);
            return captured;
        }
        Bitmap output = Bitmap.createBitmap(scaled, left, top, right - left + 1, bottom - top + 1);
        // A crop of the whole bitmap may come back as the same object, which must not be recycled.
        if (output != scaled) {
            scaled.recycle();
        }

        CapturedBitmap captured = new CapturedBitmap();
        captured.bitmap = output;
        // Here right and bottom are one past the last opaque column and row, exclusive.
        captured.bounds = new Rect(left, top, right + 1, bottom + 1);
        return captured;
    }

    /**
     * Pairs a cropped bitmap with the rectangle it occupies inside the scaled image.
     */
    public static class CapturedBitmap {
        public Bitmap bitmap;
        public Rect bounds;
    }
}

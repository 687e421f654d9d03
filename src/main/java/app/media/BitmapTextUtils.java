/*
 * Renders text into one-byte-per-pixel monochrome data and crops bitmaps out of views.
 * captureViewRegion draws the whole view into an ARGB bitmap, clamps the requested rectangle with
 * clampRectToView, and cuts that region out. renderTextLinesToBytes measures and then draws
 * newline-separated text character by character, centred, in white on black without anti-aliasing.
 * toBinaryPixels then turns that bitmap into bytes, 1 for light and 0 for dark. renderTextToBytes
 * is the entry point with no line spacing.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BitmapTextUtils {
    /**
     * An empty or inverted rectangle returns null before anything is drawn; otherwise the full
     * view is drawn first, so the cost follows the view size rather than the region size.
     */
    public static Bitmap captureViewRegion(View view, RectF rect) {
        if(rect.width()<=0||rect.height()<=0)
        {
            return null;
        }
        Bitmap screenshot = Bitmap.createBitmap( view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screenshot));
        RectF validRect = new RectF(rect);
        // Clamping before rounding keeps the crop inside the screenshot, and a rectangle lying
        // wholly outside the view becomes the whole view rather than an empty crop.
        clampRectToView(validRect, view);
        Rect intRect = new Rect();
        // Rounding can move an edge by half a pixel, e.g. a right edge of 99.6 becomes 100 on a
        // 100-wide view, which still fits because clamping capped it at the width.
        validRect.round(intRect);
        try {
            return Bitmap.createBitmap(screenshot,
                    intRect.left,
                    intRect.top,
                    intRect.width(),
                    intRect.height());
        } catch (IllegalArgumentException e) {
            // Bitmap.createBitmap throws IllegalArgumentException for a zero-size or out-of-range
            // crop, and that case is reported to the caller as null.
            e.printStackTrace();
            return null;
        }

    }
    /**
     * Mutates rect in place: on a 200x100 view, (-10, 20, 250, 80) becomes (0, 20, 200, 80), while
     * (300, 0, 400, 50) clamps to left 300 past right 200 and is reset to (0, 0, 200, 100).
     */
    public static void clampRectToView(RectF rect, View view) {
        float viewWidth = view.getWidth();
        float viewHeight = view.getHeight();
        rect.left = Math.max(0f, rect.left);
        rect.top = Math.max(0f, rect.top);
        rect.right = Math.min(viewWidth, rect.right);
        rect.bottom = Math.min(viewHeight, rect.bottom);

        if (rect.left >= rect.right || rect.top >= rect.bottom) {
            rect.set(0, 0, viewWidth, viewHeight);
        }
    }
    /**
     * width and height must fit in the bitmap, since getPixels reads that block from the top-left
     * with stride width. Transparent pixels count as white; the others use luma weights, so pure
     * red gives gray 76 and becomes 0, while white gives 255 and becomes 1.
     */
    public static byte[] toBinaryPixels(Bitmap bitmap, int width, int height) {
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        byte[] result = new byte[width * height];

        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            int a = (color >>> 24) & 0xFF;

            if (a == 0) {
                // 背景透明置为白色
                result[i] = 1;
            } else {
                // 计算灰度值
                int gray = (int)(0.299 * r + 0.587 * g + 0.114 * b);
                // 二值化：阈值127，小于等于127为黑色(0)，大于127为白色(1)
                result[i] = (byte) (gray > 127 ? 1 : 0);
            }
        }

        return result;
    }

    /**
     * spaceWidth is used as the gap between characters, and line spacing is fixed at 0.
     */
    public static byte[] renderTextToBytes(String text, int fontSizePx, int spaceWidth, int width, int height) {
        return renderTextLinesToBytes(text,fontSizePx,spaceWidth,0,width, height);
    }
    public static byte[] renderTextLinesToBytes(String text, int fontSizePx, int letterSpacing, int lineSpacing,int width, int height) {
        // 0. 参数校验
        if (width <= 0 || height <= 0 || fontSizePx <= 0 || letterSpacing < 0 || lineSpacing < 0 || text == null) {
            // Bad arguments give a zero-length array rather than an exception, so a caller can
            // tell failure apart from a width*height result.
            return new byte[0];
        }

        // 1. 初始化画笔
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(fontSizePx);
        paint.setAntiAlias(false); // 确保二值图像

        // 2. 创建位图和画布
        Bitmap bitmap = Bitmap.createBitmap(  width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK); // 黑色背景

        // 3. 处理文本分行
        String[] lines = text.split("\n");
        // split drops trailing empty strings, so input of only newlines such as "\n\n" yields no
        // lines and ends here, while an empty string still yields one empty line and a blank
        // image.
        if (lines.length == 0) {
            bitmap.recycle();
            return new byte[0];
        }

        // 4. 计算行高（包含行间距）
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The ascent is negative, so descent minus ascent is the positive glyph height.
        float textHeight = fm.descent - fm.ascent; // 单行文字实际高度

        // 5. 预计算各字符宽度和行宽
        List<float[]> charWidths = new ArrayList<>();
        float[] lineWidths = new float[lines.length];

        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            float totalWidth = 0;
            float[] widths = new float[line.length()];

            for (int j = 0; j < line.length(); j++) {
                String charStr = String.valueOf(line.charAt(j));
                // Each character is measured on its own so that the drawing loop can advance by
                // exactly these widths; pair kerning is never applied.
                float charWidth = paint.measureText(charStr);
                widths[j] = charWidth;
                totalWidth += charWidth;

                // 添加字符间距（最后一个字符后不加）
                if (j < line.length() - 1) {
                    totalWidth += letterSpacing;
                }
            }

            charWidths.add(widths);
            lineWidths[i] = totalWidth;
        }

        // 6. 计算总文字区域高度（包含行间距）
        float totalTextHeight = lines.length * fontSizePx + (lines.length - 1) * lineSpacing;

        // 7. 计算垂直起始位置（文本块垂直居中）
        float startY = (height - totalTextHeight) / 2;

        // 8. 绘制多行文本
        for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
            String line = lines[lineIndex];
            float[] widths = charWidths.get(lineIndex);
            float lineWidth = lineWidths[lineIndex];

            // 计算当前行起始位置（水平居中）
            float xPos = (width - lineWidth) / 2;

            // 行内垂直位置（文本块垂直居中 + 行偏移 + 行内文字垂直居中）
            float yPos = startY
                    + (lineIndex * (fontSizePx + lineSpacing))  // 行偏移（含行间距）
                    + (fontSizePx - textHeight) / 2             // 行内文字垂直居中
                    - fm.ascent;                                // 基线调整

            // 绘制该行所有字符
            for (int i = 0; i < line.length(); i++) {
                // Each step advances by the measured width plus the spacing, which keeps the drawn
                // span equal to lineWidths and so keeps the line centred.
                canvas.drawText(String.valueOf(line.charAt(i)), xPos, yPos, paint);

                // 更新下一个字符位置（含字间距）
                xPos += widths[i] + letterSpacing;
            }
        }

        // 9. 二值化转换
        byte[] binaryPixels = toBinaryPixels(bitmap, width, height);
        // The bitmap is local and is no longer needed once its pixels are copied, so it is
        // recycled here.
        bitmap.recycle();
        return binaryPixels;
    }

}

/*
 * Builds QR code bitmaps through ScanUtil.buildBitmap with black modules, and can paint a logo
 * into the center. The public overloads funnel into the int-level createQRCode, which maps 0..3 to
 * an error-correction level, and that method calls the private builder, which makes the options,
 * the bitmap and the optional logo overlay. Null or empty content gives null, and a
 * WriterException is printed and also gives null.
 */
package com.renvovio.libscan.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;

public class EncodingUtils {

    /**
     * Returns null if the QR bitmap is missing or empty, returns it unchanged if the logo is
     * missing or empty, and otherwise returns a new ARGB copy with the logo scaled to one fifth of
     * the QR width and centered.
     */
    private static Bitmap addLogo(Bitmap orgBitmap, Bitmap logo) {
        if (null == orgBitmap) {
            return null;
        }

        if (null == logo) {
            return orgBitmap;
        }

        int bmpWidth = orgBitmap.getWidth();
        int bmpHeight = orgBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        if (bmpWidth == 0 || bmpHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return orgBitmap;
        }

        // Example: a 500 px QR and a 200 px logo give (500/5)/200 = 0.5, so the logo is drawn 100
        // px wide.
        float ratioWidth = ((bmpWidth * 1.0f) / 5f) / logoWidth;
        Bitmap newBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(orgBitmap, 0, 0, null);
            // Scaling about the bitmap center shrinks or grows the logo toward the center instead
            // of toward the top-left corner.
            canvas.scale(ratioWidth, ratioWidth, bmpWidth / 2, bmpHeight / 2);
            // The logo is centered in unscaled coordinates, and the scale around the center keeps
            // it centered. With the numbers above, its left edge 150 maps to 250+(150-250)*0.5 =
            // 200, spanning 200..300.
            canvas.drawBitmap(logo, (bmpWidth - logoWidth) / 2, (bmpHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            newBitmap = null;
            e.getStackTrace();
        }
        return newBitmap;
    }

    /**
     * 生成二维码，同时将logo加入二维码中央。
     * @param content  二维码中要包含的文字
     * @param width  生成的二维码宽度
     * @param height  生成的二维码高度
     * @param margin 二维码边界空白大小
     * @param logoBm logo文件
     * @return 生成的二维码图片
     */
    public static Bitmap createQRCode(String content, int width, int height, int  margin, Bitmap logoBm) {
        //错误校正级别，默认为3，取值0~3：　0,1,2,3的可靠性和使用的空间依次递增。0的可靠性最低，但需要的空间最小；3则表示有H(30%)的纠错能力，但使用了最多的存储空间。
        return createQRCode(content,  width,  height,  margin,  logoBm, 3,-1);
    }
    /**
     * 生成二维码，同时将logo加入二维码中央。
     * @param content  二维码中要包含的文字
     * @param widthAndHeight  生成的二维码图片的宽和高
     * @param margin 二维码边界空白大小
     * @param logoBm logo文件
     * @return 生成的二维码图片
     */
    public static Bitmap createQRCode2(String content, int widthAndHeight, int margin, Bitmap logoBm) {
        // Square image with level 0 (L) and background -1, which as an ARGB int is 0xFFFFFFFF,
        // opaque white.
        return createQRCode(content,  widthAndHeight,  widthAndHeight,  margin,  logoBm, 0,-1);
    }

    /**
     * 生成二维码，并将logo加入二维码。
     * @param content  二维码中要包含的文字
     * @param width  生成的二维码宽度
     * @param height  生成的二维码高度
     * @param margin 二维码边界空白大小
     * @param logoBm logo文件
     * @param errorCorrectionLevel  纠错级别，取值为0~3，默认为3
     * @param backgoundColor  背景颜色，例如0xFFFFFFFF
     * @return 生成的二维码图片
     */
    public static Bitmap createQRCode(String content, int width, int height,int  margin,
                                      Bitmap logoBm, int errorCorrectionLevel,int backgoundColor)  {

        // H is the default, so 3 and any value outside 0..2 also give H.
        HmsBuildBitmapOption.ErrorCorrectionLevel errorCorrectionLevelFinal=HmsBuildBitmapOption.ErrorCorrectionLevel.H;
       switch ( errorCorrectionLevel){
           case 0:
               errorCorrectionLevelFinal=HmsBuildBitmapOption.ErrorCorrectionLevel.L;
               break;
           case 1:
               errorCorrectionLevelFinal=HmsBuildBitmapOption.ErrorCorrectionLevel.M;
               break;
           case 2:
               errorCorrectionLevelFinal=HmsBuildBitmapOption.ErrorCorrectionLevel.Q;
               break;
       }
        return createQRCode(content,  width,  height,  margin,  logoBm, errorCorrectionLevelFinal, backgoundColor);
    }
    /**
     * 生成二维码图片
     * @param content  二维码中要包含的文字
     * @param widthAndHeight  生成的二维码宽度
     * @param margin 二维码边界空白大小
     * @param backgoundColor  背景颜色，例如0xFFFFFFFF
     * @return 生成的二维码图片
     */

    public static Bitmap createQRCode2(String content,int widthAndHeight,int  margin, int  backgoundColor)  {
        // Passing a null logo skips addLogo, so only the plain code with level L is returned.
        return  createQRCode(content,  widthAndHeight,  widthAndHeight,  margin,  null,  0, backgoundColor);
    }
    /**
     * 生成二维码，并将logo加入二维码。
     * @param content  二维码中要包含的文字
     * @param width  生成的二维码宽度
     * @param height  生成的二维码高度
     * @param margin 二维码边界空白大小
     * @param errorCorrectionLevel  纠错级别，取值为L、M、Q、H
     * @param logoBm logo文件
     * @param backgoundColor  背景颜色，例如0xFFFFFFFF
     * @return 生成的二维码图片
     */
    private static Bitmap createQRCode(String content, int width ,int height ,int  margin, Bitmap logoBm, HmsBuildBitmapOption.ErrorCorrectionLevel errorCorrectionLevel ,int  backgoundColor) {
        // Empty input returns null before any bitmap is built.
        if (content == null ||  "".equals(content)) {
            return null;
        }
        try {
            Bitmap logoSource = null;
            // The modules are always black; the margin and background color come straight from the
            // caller.
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setBitmapMargin(margin)
                    .setBitmapColor(Color.BLACK).setBitmapBackgroundColor(backgoundColor)
                    .setQRErrorCorrection(errorCorrectionLevel)
                    .create();
            Bitmap qrCodeBitmap = ScanUtil.buildBitmap(content, HmsScanBase.QRCODE_SCAN_TYPE, width, height, options);
            // With a logo the composed copy is returned, which is null if addLogo fails; without
            // one the bitmap from buildBitmap is returned directly.
            if(logoBm!=null){
                logoSource = addLogo(qrCodeBitmap, logoBm);
                return    logoSource;
            }
            return  qrCodeBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Carries the settings for one image compression job: size limits, output format and quality,
 * input and output file paths, and a SizeKey. The constructor fills all of these except the two
 * Uri fields, which stay null until setInputUri and setOutputUri are called. All fields are
 * public, so the getters return whatever was last assigned, directly or through the constructor.
 */
package image.crop;

import android.graphics.Bitmap;
import android.net.Uri;

public class CompressOptions {
    public Uri inputUri;
    public Uri outputUri;

    public int maxWidth;
    public int maxHeight;
    public Bitmap.CompressFormat format;
    public int quality;
    public String inputPath;
    public String outputPath;
    /**
     * Compared by value, since SizeKey defines equals and hashCode over width, height and scale.
     */
    public SizeKey key;

    public CompressOptions(
            int maxWidth,
            int maxHeight,
            Bitmap.CompressFormat format,
            int quality,
            String inputPath,
            String outputPath,SizeKey key) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.format = format;
        this.quality = quality;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.key = key;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public Uri getInputUri() {
        return inputUri;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public SizeKey getKey() {
        return key;
    }

    public String getInputPath() {
        return inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setInputUri(Uri inputUri) {
        this.inputUri = inputUri;
    }

    public void setOutputUri(Uri outputUri) {
        this.outputUri = outputUri;
    }
}

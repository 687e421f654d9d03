/*
 * Value key of width, height and scale whose equals and hashCode cover all three, so equal sizes
 * find the same hash map entry.
 */
package image.crop;

public class SizeKey {
    public int width;
    public int height;
    public int scale;

    public SizeKey(int width, int height, int scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain SizeKey.
        if (o == null || getClass() != o.getClass()) return false;
        SizeKey sizeKey = (SizeKey) o;
        if (width != sizeKey.width) return false;
        if (height != sizeKey.height) return false;
        return scale == sizeKey.scale;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier pattern: (1, 2, 3) gives 31 * (31 * 1 + 2) + 3 = 1026. The fields
        // are public and mutable, so changing one after use as a map key changes the hash and the
        // entry can no longer be found.
        int result = width;
        result = 31 * result + height;
        result = 31 * result + scale;
        return result;
    }
}

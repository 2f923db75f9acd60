/*
 * Packs width and height into one long with the same layout as PackedOffset, and finds the
 * midpoint of a size.
 */
package app.geometry;

public final class PackedSize {
    public static final long pack(float width, float height) {
        long packed = (Float.floatToRawIntBits(height) & 4294967295L) | ((long) Float.floatToRawIntBits(width) << 32);
        int unspecified = Size.Unspecified;
        return packed;
    }

    /**
     * For example, a 100 by 40 size gives the packed offset (50, 20).
     */
    public static final long center(long size) {
        return PackedOffset.pack(Size.width(size) / 2.0f, Size.height(size) / 2.0f);
    }
}

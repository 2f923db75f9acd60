/*
 * Packs an x,y float pair into one long and checks that both halves are finite.
 */
package app.geometry;

public final class PackedOffset {
    public static final long pack(float x, float y) {
        // The raw bits of x fill the high 32 bits and those of y the low 32; the mask keeps y's
        // sign bits out of x's half.
        long packed = (Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(x) << 32);
        int unspecified = Offset.Unspecified;
        return packed;
    }

    public static final boolean isFinite(long offset) {
        if (!Float.isInfinite(Offset.x(offset)) && !Float.isNaN(Offset.x(offset))) {
            return (Float.isInfinite(Offset.y(offset)) || Float.isNaN(Offset.y(offset))) ? false : true;
        }
        return false;
    }
}

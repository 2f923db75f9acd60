/*
 * Immutable axis-aligned rectangle given by its four edges, with a shared Zero instance. Intersect
 * and translate return new rectangles and leave this one unchanged. Center results are returned as
 * offsets packed through PackedOffset, and toString rounds every edge through FloatFormatter.
 */
package app.geometry;

import androidx.compose.animation.c_2;

import org.jetbrains.annotations.NotNull;

public final class Rect2 {
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    @NotNull
    public static final Rect2 Zero = new Rect2(0.0f, 0.0f, 0.0f, 0.0f);

    public Rect2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Midpoint is half the extent plus the near edge; for example, left 10 and right 30 give x 20.
     */
    public final long center() {
        return PackedOffset.pack((this.right - this.left) / 2.0f + this.left, (this.bottom - this.top) / 2.0f + this.top);
    }

    @NotNull
    public final Rect2 intersect(@NotNull Rect2 other) {
        // Overlap of the two rectangles; if they do not meet, the result has left >= right or top
        // >= bottom rather than being Zero.
        return new Rect2(Math.max(this.left, other.left), Math.max(this.top, other.top), Math.min(this.right, other.right), Math.min(this.bottom, other.bottom));
    }

    @NotNull
    public final Rect2 translate(float dx, float dy) {
        return new Rect2(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    @NotNull
    public final Rect2 translateByOffset(long offset) {
        // Same shift as translate, with dx and dy read from a packed offset.
        return new Rect2(Offset.x(offset) + this.left, Offset.y(offset) + this.top, Offset.x(offset) + this.right, Offset.y(offset) + this.bottom);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rect2)) {
            return false;
        }
        Rect2 rect2 = (Rect2) obj;
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==.
        return Float.compare(this.left, rect2.left) == 0 && Float.compare(this.top, rect2.top) == 0 && Float.compare(this.right, rect2.right) == 0 && Float.compare(this.bottom, rect2.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.bottom) + c_2.a(this.right, c_2.a(this.top, Float.floatToIntBits(this.left) * 31, 31), 31);
    }

    @Override
    @NotNull
    public final String toString() {
        // Prints as Rect.fromLTRB with each edge rounded to one decimal.
        return "Rect.fromLTRB(" + FloatFormatter.format(this.left) + ", " + FloatFormatter.format(this.top) + ", " + FloatFormatter.format(this.right) + ", " + FloatFormatter.format(this.bottom) + ")";
    }
}

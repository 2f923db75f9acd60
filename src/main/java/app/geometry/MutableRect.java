/*
 * Mutable rectangle whose four edges start at zero. It can be shrunk in place to its overlap with
 * another box, tested for emptiness, and printed through FloatFormatter.
 */
package app.geometry;

import org.jetbrains.annotations.NotNull;

public final class MutableRect {
    public float bottom = 0.0f;
    public float left = 0.0f;
    public float right = 0.0f;
    public float top = 0.0f;

    /**
     * Keeps the larger left and top and the smaller right and bottom, which is the overlap;
     * disjoint boxes leave left >= right or top >= bottom.
     */
    public final void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    /**
     * True when width or height is zero or negative, for example after intersecting two boxes that
     * do not meet.
     */
    public final boolean isEmpty() {
        return this.left >= this.right || this.top >= this.bottom;
    }

    @Override
    @NotNull
    public final String toString() {
        return "MutableRect(" + FloatFormatter.format(this.left) + ", " + FloatFormatter.format(this.top) + ", " + FloatFormatter.format(this.right) + ", " + FloatFormatter.format(this.bottom) + ")";
    }
}

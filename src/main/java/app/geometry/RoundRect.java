/*
 * Immutable rounded rectangle made of four float edges plus one packed corner radius per corner,
 * read through CornerRadius. Equality and hashing cover all eight fields. toString picks the
 * shortest form that still describes every corner. RoundRectFactory.fromRadius builds one with the
 * same radius on every corner.
 */
package app.geometry;

import androidx.compose.animation.c_2;

import app.text.LogMessageFormatter;

import org.jetbrains.annotations.NotNull;

public final class RoundRect {
    public final float bottom;
    /**
     * Corner radii are packed longs; decode them with CornerRadius.x and CornerRadius.y.
     */
    public final long bottomLeft;
    public final long bottomRight;
    public final float left;
    public final float right;
    public final float top;
    public final long topLeft;
    public final long topRight;

    static {
        int unset = CornerRadius.Unset;
        long zero = CornerRadius.Zero;
        RoundRectFactory.fromRadius(0.0f, 0.0f, 0.0f, 0.0f, zero);
    }

    /**
     * Stores all eight values as given, without reordering edges or clamping radii.
     */
    public RoundRect(float left, float top, float right, float bottom, long topLeft, long topRight, long bottomRight, long bottomLeft) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoundRect)) {
            return false;
        }
        RoundRect roundRect = (RoundRect) obj;
        // Edges are compared with Float.compare, so NaN matches NaN; corners go through
        // CornerRadius.areEqual instead of comparing the raw longs.
        return Float.compare(this.left, roundRect.left) == 0 && Float.compare(this.top, roundRect.top) == 0 && Float.compare(this.right, roundRect.right) == 0 && Float.compare(this.bottom, roundRect.bottom) == 0 && CornerRadius.areEqual(this.topLeft, roundRect.topLeft) && CornerRadius.areEqual(this.topRight, roundRect.topRight) && CornerRadius.areEqual(this.bottomRight, roundRect.bottomRight) && CornerRadius.areEqual(this.bottomLeft, roundRect.bottomLeft);
    }

    @Override
    public final int hashCode() {
        int hash = c_2.a(this.bottom, c_2.a(this.right, c_2.a(this.top, Float.floatToIntBits(this.left) * 31, 31), 31), 31);
        long topLeft = this.topLeft;
        long topRight = this.topRight;
        long bottomRight = this.bottomRight;
        long bottomLeft = this.bottomLeft;
        // Each corner long is folded to an int by XOR of its high and low halves, as Long.hashCode
        // does, then mixed in with factor 31 in the order topLeft, topRight, bottomRight,
        // bottomLeft.
        return ((int) (bottomLeft ^ (bottomLeft >>> 32))) + (((int) (bottomRight ^ (bottomRight >>> 32))) + (((int) (topRight ^ (topRight >>> 32))) + (((int) (topLeft ^ (topLeft >>> 32))) + hash) * 31) * 31) * 31;
    }

    @Override
    @NotNull
    public final String toString() {
        // Edges are joined as left, top, right, bottom, each rounded to one decimal.
        String rect = FloatFormatter.format(this.left) + ", " + FloatFormatter.format(this.top) + ", " + FloatFormatter.format(this.right) + ", " + FloatFormatter.format(this.bottom);
        long topLeft = this.topLeft;
        long topRight = this.topRight;
        boolean topCornersEqual = CornerRadius.areEqual(topLeft, topRight);
        long bottomRight = this.bottomRight;
        long bottomLeft = this.bottomLeft;
        // Any mismatch along the chain topLeft, topRight, bottomRight, bottomLeft means the
        // corners are not all alike, so each corner is printed separately.
        if (!topCornersEqual || !CornerRadius.areEqual(topRight, bottomRight) || !CornerRadius.areEqual(bottomRight, bottomLeft)) {
            StringBuilder builder = LogMessageFormatter.builderOf("RoundRect(rect=", rect, ", topLeft=");
            builder.append(CornerRadius.toString(topLeft));
            builder.append(", topRight=");
            builder.append(CornerRadius.toString(topRight));
            builder.append(", bottomRight=");
            builder.append(CornerRadius.toString(bottomRight));
            builder.append(", bottomLeft=");
            builder.append(CornerRadius.toString(bottomLeft));
            builder.append(')');
            return builder.toString();
        }
        // All four corners match at this point, so topLeft alone describes them.
        float radiusX = CornerRadius.x(topLeft);
        float radiusY = CornerRadius.y(topLeft);
        // Circular corners print a single radius, for example x 4 and y 4 give radius=4.0;
        // elliptical corners print x and y separately.
        if (radiusX == radiusY) {
            StringBuilder radiusBuilder = LogMessageFormatter.builderOf("RoundRect(rect=", rect, ", radius=");
            radiusBuilder.append(FloatFormatter.format(CornerRadius.x(topLeft)));
            radiusBuilder.append(')');
            return radiusBuilder.toString();
        }
        StringBuilder axesBuilder = LogMessageFormatter.builderOf("RoundRect(rect=", rect, ", x=");
        axesBuilder.append(FloatFormatter.format(CornerRadius.x(topLeft)));
        axesBuilder.append(", y=");
        axesBuilder.append(FloatFormatter.format(CornerRadius.y(topLeft)));
        axesBuilder.append(')');
        return axesBuilder.toString();
    }
}

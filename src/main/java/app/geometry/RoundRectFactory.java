/*
 * Builds RoundRects that share one radius on every corner, and tests whether a RoundRect has four
 * identical circular corners.
 */
package app.geometry;

import org.jetbrains.annotations.NotNull;

public final class RoundRectFactory {
    @NotNull
    public static final RoundRect fromRadius(float left, float top, float right, float bottom, long radius) {
        // The radius is unpacked and repacked through PackedRadius, and all four corners then
        // share that one value.
        long packedRadius = PackedRadius.pack(CornerRadius.x(radius), CornerRadius.y(radius));
        return new RoundRect(left, top, right, bottom, packedRadius, packedRadius, packedRadius, packedRadius);
    }

    public static final boolean isUniform(@NotNull RoundRect roundRect) {
        long topLeft = roundRect.topLeft;
        float radiusX = CornerRadius.x(topLeft);
        float radiusY = CornerRadius.y(topLeft);
        // Returns early for an elliptical topLeft; after that, every other corner's x and y must
        // both equal topLeft's x. A NaN radius gives false because == never matches NaN.
        if (radiusX != radiusY) {
            return false;
        }
        long topRight = roundRect.topRight;
        return radiusX == CornerRadius.x(topRight) && CornerRadius.x(topLeft) == CornerRadius.y(topRight) && radiusX == CornerRadius.x(roundRect.bottomRight) && CornerRadius.x(topLeft) == CornerRadius.y(roundRect.bottomRight) && radiusX == CornerRadius.x(roundRect.bottomLeft) && CornerRadius.x(topLeft) == CornerRadius.y(roundRect.bottomLeft);
    }
}

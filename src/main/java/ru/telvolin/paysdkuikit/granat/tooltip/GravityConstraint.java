/*
 * Immutable value holding a gravity with a maximum width and height, compared and hashed by all
 * three fields.
 */
package ru.telvolin.paysdkuikit.granat.tooltip;

import org.jetbrains.annotations.NotNull;

public final class GravityConstraint {

    public final int gravity;
    public final int maxWidth;
    public final int maxHeight;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof final GravityConstraint other)) return false;

        return gravity == other.gravity
            && maxWidth == other.maxWidth
            && maxHeight == other.maxHeight;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash; for example, gravity 1, maxWidth 2 and maxHeight 3 give
        // (1*31+2)*31+3 = 1026.
        int result = gravity;
        result = 31 * result + maxWidth;
        result = 31 * result + maxHeight;
        return result;
    }

    @NotNull
    @Override
    public final String toString() {
        // The printed name differs from the class name, so logs show
        // MtsPaySdkUiKitGravityConstraint.
        return "MtsPaySdkUiKitGravityConstraint(gravity=" + gravity + ", maxWidth=" + maxWidth + ", maxHeight=" + maxHeight + ")";
    }

    public GravityConstraint(final int gravity, final int maxWidth, final int maxHeight) {
        this.gravity = gravity;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}

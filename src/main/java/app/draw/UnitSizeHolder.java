/*
 * Holds one shared DensityImpl created with both of its values set to 1.
 */
package app.draw;

import app.unit.DensityImpl;

import org.jetbrains.annotations.NotNull;

public final class UnitSizeHolder {

    @NotNull
    public static final DensityImpl unitSize = new DensityImpl(1.0F, 1.0F);
}

/*
 * Fixed card-shape presets. Each nested final class passes a stroke width, an elevation and a
 * corner-radius dimension id to CornerSpec, and exposes one shared instance. The two floats are
 * stored as plain numbers, with no unit conversion here.
 */
package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class CornerSpec {
    public final float strokeWidth;
    public final float elevation;
    /**
     * Holds an R.dimen resource id, not a pixel size.
     */
    public final int cornerRadius;

    public CornerSpec(float strokeWidth, float elevation, int cornerRadius) {
        this.strokeWidth = strokeWidth;
        this.elevation = elevation;
        this.cornerRadius = cornerRadius;
    }

    public static final class CornerSpecLarge extends CornerSpec {
        @NotNull
        public static final CornerSpecLarge instance = new CornerSpecLarge();

        public CornerSpecLarge() {
            // Large and Small both use radius_s. They differ only in stroke width (4 against 3)
            // and elevation (2 against 1).
            super(4.0f, 2.0f, R.dimen.radius_s);
        }
    }

    public static final class CornerSpecMedium extends CornerSpec {
        @NotNull
        public static final CornerSpecMedium instance = new CornerSpecMedium();

        public CornerSpecMedium() {
            super(2.0f, 1.0f, R.dimen.radius_m);
        }
    }

    public static final class CornerSpecSmall extends CornerSpec {
        @NotNull
        public static final CornerSpecSmall instance = new CornerSpecSmall();

        public CornerSpecSmall() {
            super(3.0f, 1.0f, R.dimen.radius_s);
        }
    }
}

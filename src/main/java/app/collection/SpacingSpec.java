/*
 * Two span presets holding three ints, each exposing one shared instance. Large holds 3, 2, 2 and
 * Medium holds 2, 2, 1 for spanA, spanB and spanC.
 */
package app.collection;

import org.jetbrains.annotations.NotNull;

public abstract class SpacingSpec {
    public final int spanA;
    public final int spanB;
    public final int spanC;

    public SpacingSpec(int spanA, int spanC) {
        this.spanA = spanA;
        // spanB is not a constructor argument, so every preset has spanB equal to 2.
        this.spanB = 2;
        this.spanC = spanC;
    }

    public static final class SpacingSpecLarge extends SpacingSpec {
        @NotNull
        public static final SpacingSpecLarge instance = new SpacingSpecLarge();

        public SpacingSpecLarge() {
            super(3, 2);
        }
    }

    public static final class SpacingSpecMedium extends SpacingSpec {
        @NotNull
        public static final SpacingSpecMedium instance = new SpacingSpecMedium();

        public SpacingSpecMedium() {
            super(2, 1);
        }
    }
}

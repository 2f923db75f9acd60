/*
 * Start and end margin presets. Each nested class exposes one shared instance whose two fields
 * hold R.dimen ids or a raw 0. The mask constructor builds presets from margin_m.
 */
package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class MarginSpec {
    public final int marginStart;
    public final int marginEnd;

    public MarginSpec(int marginStart, int marginEnd) {
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    // Set bits of mask select R.dimen.margin_m for the matching side, otherwise 0.
    public MarginSpec(int mask) {
        // The 1 bit controls the start side and the 2 bit the end side. For example, mask 2 yields
        // start 0 and end margin_m.
        this((mask & 1) != 0 ? R.dimen.margin_m : 0,
                (mask & 2) != 0 ? R.dimen.margin_m : 0);
    }

    public static final class MarginSpecLarge extends MarginSpec {
        @NotNull
        public static final MarginSpecLarge instance = new MarginSpecLarge();

        public MarginSpecLarge() {
            // The end side uses the padding_0 dimension id, where the mask constructor would give
            // a raw 0.
            super(R.dimen.margin_l, R.dimen.padding_0);
        }
    }

    public static final class MarginSpecThree extends MarginSpec {
        @NotNull
        public static final MarginSpecThree instance = new MarginSpecThree();

        public MarginSpecThree() {
            // Mask 3 sets both bits, so both sides get margin_m.
            super(3);
        }
    }

    public static final class MarginSpecTwo extends MarginSpec {
        @NotNull
        public static final MarginSpecTwo instance = new MarginSpecTwo();

        public MarginSpecTwo() {
            // Mask 2 gives start 0 and end margin_m.
            super(2);
        }
    }

}

/*
 * Start and end padding presets. Each nested final class exposes one shared instance. It fills
 * paddingStart and paddingEnd with R.dimen ids, either directly or through the mask constructor.
 * That constructor can put Integer.MIN_VALUE on a side, or 0 at the end, instead of an id.
 */
package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class DimenSpec {
    public final int paddingStart;
    public final int paddingEnd;

    /**
     * Takes both values as given. Subclasses pass R.dimen ids here, using padding_0 where a side
     * has no padding.
     */
    public DimenSpec(int paddingStart, int paddingEnd, int marker) {
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    // Set bits of mask leave the matching value at its default, Integer.MIN_VALUE.
    public DimenSpec(int paddingStart, int mask) {
        // The passed paddingStart survives only when the 1 bit is clear. paddingEnd can only come
        // out as 0 (2 bit clear) or Integer.MIN_VALUE (2 bit set), never as a dimension id. For
        // example, mask 1 with any start gives MIN_VALUE and 0.
        this((mask & 1) != 0 ? Integer.MIN_VALUE : paddingStart, (mask & 2) == 0 ? 0 : Integer.MIN_VALUE, 0);
    }

    public static final class DimenSpecLargeSmall extends DimenSpec {
        @NotNull
        public static final DimenSpecLargeSmall instance = new DimenSpecLargeSmall();

        public DimenSpecLargeSmall() {
            super(R.dimen.padding_l, R.dimen.padding_s, 0);
        }
    }

    public static final class DimenSpecSmallSmall extends DimenSpec {
        @NotNull
        public static final DimenSpecSmallSmall instance = new DimenSpecSmallSmall();

        public DimenSpecSmallSmall() {
            super(R.dimen.padding_s, R.dimen.padding_s, 0);
        }
    }

    public static final class DimenSpecXxlSmall extends DimenSpec {
        @NotNull
        public static final DimenSpecXxlSmall instance = new DimenSpecXxlSmall();

        public DimenSpecXxlSmall() {
            super(R.dimen.padding_xxl, R.dimen.padding_s, 0);
        }
    }

    public static final class DimenSpecXxlLarge extends DimenSpec {
        @NotNull
        public static final DimenSpecXxlLarge instance = new DimenSpecXxlLarge();

        public DimenSpecXxlLarge() {
            super(R.dimen.padding_xxl, R.dimen.padding_l, 0);
        }
    }

    public static final class DimenSpecXxxxxlTwo extends DimenSpec {
        @NotNull
        public static final DimenSpecXxxxxlTwo instance = new DimenSpecXxxxxlTwo();

        public DimenSpecXxxxxlTwo() {
            // Mask 2 keeps padding_xxxxl at the start and makes paddingEnd Integer.MIN_VALUE.
            super(R.dimen.padding_xxxxl, 2);
        }
    }

    public static final class DimenSpecZeroXxs extends DimenSpec {
        @NotNull
        public static final DimenSpecZeroXxs instance = new DimenSpecZeroXxs();

        public DimenSpecZeroXxs() {
            super(R.dimen.padding_0, R.dimen.padding_xxs, 0);
        }
    }

    public static final class DimenSpecZeroThree extends DimenSpec {
        @NotNull
        public static final DimenSpecZeroThree instance = new DimenSpecZeroThree();

        public DimenSpecZeroThree() {
            // Mask 3 sets both bits, so the 0 argument is discarded and both sides become
            // Integer.MIN_VALUE.
            super(0, 3);
        }
    }

    public static final class DimenSpecZeroZero extends DimenSpec {
        @NotNull
        public static final DimenSpecZeroZero instance = new DimenSpecZeroZero();

        public DimenSpecZeroZero() {
            super(R.dimen.padding_0, R.dimen.padding_0, 0);
        }
    }

    public static final class DimenSpecSmallTwo extends DimenSpec {
        @NotNull
        public static final DimenSpecSmallTwo instance = new DimenSpecSmallTwo();

        public DimenSpecSmallTwo() {
            // Mask 2 keeps padding_s at the start and gives Integer.MIN_VALUE at the end.
            super(R.dimen.padding_s, 2);
        }
    }
}

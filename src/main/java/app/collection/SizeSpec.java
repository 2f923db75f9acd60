/*
 * Size presets pairing a size R.dimen id with a padding id. The base constructor fixes paddingRes
 * to padding_l, so only size differs among the three nested classes. Each class exposes one shared
 * instance.
 */
package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class SizeSpec {
    public final int paddingRes;
    public final int size;

    public SizeSpec(int size) {
        super();
        // Not a parameter: every SizeSpec, whatever its subclass, reports padding_l here.
        this.paddingRes = R.dimen.padding_l;
        this.size = size;
    }

    /** The size of most dividers between rows. */
    public static final class SizeSpecDefault extends SizeSpec {
        @NotNull
        public static final SizeSpecDefault instance = new SizeSpecDefault();

        public SizeSpecDefault() {
            super(R.dimen.padding_sm);
        }
    }

    public static final class SizeSpecSmall extends SizeSpec {
        @NotNull
        public static final SizeSpecSmall instance = new SizeSpecSmall();

        public SizeSpecSmall() {
            super(R.dimen.padding_s);
        }
    }

    public static final class SizeSpecZero extends SizeSpec {
        @NotNull
        public static final SizeSpecZero instance = new SizeSpecZero();

        public SizeSpecZero() {
            // The size is the padding_0 dimension id, not a raw 0.
            super(R.dimen.padding_0);
        }
    }
}

package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class SizeSpec {
    public final int paddingRes;
    public final int size;

    /**
     * paddingRes is always padding_l; subclasses choose only size, given as a dimension resource
     * id.
     */
    public SizeSpec(int size) {
        super();
        this.paddingRes = R.dimen.padding_l;
        this.size = size;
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
            super(R.dimen.padding_0);
        }
    }
}

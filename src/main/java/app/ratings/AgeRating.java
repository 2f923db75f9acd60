/*
 * Pairs each age level with an icon drawable and a theme color attribute, exposed as shared
 * INSTANCE objects of five subclasses. Age0 through Age16 use the one-argument constructor and so
 * get colorIconPrimary; Age18 alone passes textColorNegative.
 */
package app.ratings;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class AgeRating {
    /**
     * An attribute id from R.attr, to be resolved against a theme, not a color value itself.
     */
    public final int colorAttr;
    /**
     * A drawable resource id from R.drawable, one per subclass.
     */
    public final int iconRes;

    public AgeRating(int iconRes) {
        this(iconRes, R.attr.colorIconPrimary);
    }

    public AgeRating(int iconRes, int colorAttr) {
        this.iconRes = iconRes;
        this.colorAttr = colorAttr;
    }

    /**
     * Constructors stay public, so INSTANCE is shared but other instances can still be created.
     */
    public static final class Age0 extends AgeRating {
        @NotNull public static final AgeRating.Age0 INSTANCE = new AgeRating.Age0();

        public Age0() {
            super(R.drawable.ic_age_0);
        }
    }

    public static final class Age6 extends AgeRating {
        @NotNull public static final AgeRating.Age6 INSTANCE = new AgeRating.Age6();

        public Age6() {
            super(R.drawable.ic_age_6);
        }
    }

    public static final class Age12 extends AgeRating {
        @NotNull public static final AgeRating.Age12 INSTANCE = new AgeRating.Age12();

        public Age12() {
            super(R.drawable.ic_age_12);
        }
    }

    public static final class Age16 extends AgeRating {
        @NotNull public static final AgeRating.Age16 INSTANCE = new AgeRating.Age16();

        public Age16() {
            super(R.drawable.ic_age_16);
        }
    }

    public static final class Age18 extends AgeRating {
        @NotNull public static final AgeRating.Age18 INSTANCE = new AgeRating.Age18();

        public Age18() {
            super(R.drawable.ic_age_18, R.attr.textColorNegative);
        }
    }

}

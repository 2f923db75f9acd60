/*
 * Pairs each age rating with two Android string resource ids from R.string, a title and a
 * description. Each of the five subclasses passes its own pair to the shared constructor and
 * exposes a ready-made INSTANCE. Their constructors are also public, and equals is not overridden,
 * so a separately built object compares unequal to INSTANCE.
 */
package age;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class AgeRating {

    public final int descriptionRes;

    public final int titleRes;

    public static final class Age0 extends AgeRating {

        @NotNull
        public static final Age0 INSTANCE = new Age0();

        public Age0() {
            super(R.string.common_title_age_0, R.string.age_description_0);
        }

    }

    public static final class Age12 extends AgeRating {

        @NotNull
        public static final Age12 INSTANCE = new Age12();

        public Age12() {
            super(R.string.common_title_age_12, R.string.age_description_12);
        }

    }

    public static final class Age16 extends AgeRating {

        @NotNull
        public static final Age16 INSTANCE = new Age16();

        public Age16() {
            super(R.string.common_title_age_16, R.string.age_description_16);
        }

    }

    public static final class Age18 extends AgeRating {

        @NotNull
        public static final Age18 INSTANCE = new Age18();

        public Age18() {
            super(R.string.common_title_age_18, R.string.age_description_18);
        }

    }

    public static final class Age6 extends AgeRating {

        @NotNull
        public static final Age6 INSTANCE = new Age6();

        public Age6() {
            super(R.string.common_title_age_6, R.string.age_description_6);
        }
    }

    /**
     * The arguments come in title-then-description order, the reverse of the field declarations;
     * swapping them at a call site would show descriptions as titles.
     */
    public AgeRating(int titleRes, int descriptionRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

}

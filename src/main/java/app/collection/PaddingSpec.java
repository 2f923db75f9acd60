/*
 * Padding and margin presets with four values each. Through the constructor's mask, a subclass can
 * take a default for any value: padding_l for the paddings and margin_s for the margins. Each
 * nested class exposes one shared instance, and in both presets every field ends up an R.dimen id.
 */
package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class PaddingSpec {
    public final int paddingHorizontal;
    public final int paddingVertical;
    public final int marginHorizontal;
    public final int marginVertical;

    // Set bits of mask replace the matching argument with its default dimension.
    public PaddingSpec(int paddingHorizontal, int paddingVertical, int marginHorizontal, int marginVertical, int mask) {
        if ((mask & 1) != 0) paddingHorizontal = R.dimen.padding_l;
        if ((mask & 2) != 0) paddingVertical = R.dimen.padding_l;
        if ((mask & 4) != 0) marginHorizontal = R.dimen.margin_s;
        if ((mask & 8) != 0) marginVertical = R.dimen.margin_s;
        // Fields are assigned only after the mask overrides, so a replaced argument's passed value
        // never reaches the object.
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        this.marginHorizontal = marginHorizontal;
        this.marginVertical = marginVertical;
    }

    public static final class PaddingSpecCompact extends PaddingSpec {
        @NotNull
        public static final PaddingSpecCompact instance = new PaddingSpecCompact();

        public PaddingSpecCompact() {
            // Mask 12 is bits 4 and 8. The two 0 margins become margin_s, while the paddings stay
            // padding_s.
            super(R.dimen.padding_s, R.dimen.padding_s, 0, 0, 12);
        }
    }

    public static final class PaddingSpecDefault extends PaddingSpec {
        @NotNull
        public static final PaddingSpecDefault instance = new PaddingSpecDefault();

        public PaddingSpecDefault() {
            // Mask 3 swaps the two 0 paddings for padding_l. The margins are already margin_s, so
            // this preset ends as padding_l twice and margin_s twice.
            super(0, 0, R.dimen.margin_s, R.dimen.margin_s, 3);
        }
    }
}

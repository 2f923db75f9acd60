/*
 * Styles for subscription rows, each made of a background drawable id, a text colour theme
 * attribute and a padding dimension id. Each subclass is a singleton that passes a bit mask so the
 * base constructor fills in default values.
 */
package app.subscription.ui;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class SubscriptionItemStyle {

    public final int backgroundResId;
    public final int textColorAttr;
    public final int paddingResId;

    /**
     * Bit 1 replaces the background with 0, which is not a valid resource id; bit 2 replaces the
     * text colour with textColorSecondary; bit 4 replaces the padding with padding_sm.
     */
    public SubscriptionItemStyle(int backgroundResId, int textColorAttr, int paddingResId, int defaultsMask) {
        // each set bit of defaultsMask replaces the matching argument with its default value
        backgroundResId = (defaultsMask & 1) != 0 ? 0 : backgroundResId;
        textColorAttr = (defaultsMask & 2) != 0 ? R.attr.textColorSecondary : textColorAttr;
        paddingResId = (defaultsMask & 4) != 0 ? R.dimen.padding_sm : paddingResId;

        this.backgroundResId = backgroundResId;
        this.textColorAttr = textColorAttr;
        this.paddingResId = paddingResId;
    }

    public static final class NegativeItemStyle extends SubscriptionItemStyle {

        @NotNull
        public static final NegativeItemStyle INSTANCE = new NegativeItemStyle();

        public NegativeItemStyle() {
            // Mask 5 sets bits 1 and 4, giving no background, padding_sm and the negative text
            // colour passed in.
            super(0, R.attr.textColorNegative, 0, 5);
        }
    }

    public static final class ItemBackgroundStyle extends SubscriptionItemStyle {

        @NotNull
        public static final ItemBackgroundStyle INSTANCE = new ItemBackgroundStyle();

        public ItemBackgroundStyle() {
            // Mask 6 keeps this background and takes textColorSecondary and padding_sm.
            super(R.drawable.background_subscription_issue_item, 0, 0, 6);
        }
    }

    public static final class FooterStyle extends SubscriptionItemStyle {

        @NotNull
        public static final FooterStyle INSTANCE = new FooterStyle();

        public FooterStyle() {
            // Mask 2 defaults only the text colour, so the footer keeps its background and
            // padding_l.
            super(R.drawable.background_subscription_issue_footer, 0, R.dimen.padding_l, 2);
        }
    }

    public static final class DefaultItemStyle extends SubscriptionItemStyle {

        @NotNull
        public static final DefaultItemStyle INSTANCE = new DefaultItemStyle();

        public DefaultItemStyle() {
            // Mask 7 takes every default: no background, textColorSecondary and padding_sm.
            super(0, 0, 0, 7);
        }
    }
}

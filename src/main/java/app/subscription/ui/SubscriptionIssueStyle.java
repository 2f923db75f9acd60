package app.subscription.ui;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

/**
 * Pairs an icon drawable id with a text colour. The colour is a theme attribute, so it must be
 * resolved against a theme before use.
 */
public abstract class SubscriptionIssueStyle {

    public final int iconResId;
    public final int textColorAttr;

    public SubscriptionIssueStyle(int iconResId, int textColorAttr) {
        this.iconResId = iconResId;
        this.textColorAttr = textColorAttr;
    }

    public static final class NegativeIssueStyle extends SubscriptionIssueStyle {

        @NotNull
        public static final NegativeIssueStyle INSTANCE = new NegativeIssueStyle();

        public NegativeIssueStyle() {
            super(R.drawable.background_subscription_issue_header, R.attr.textColorNegative);
        }
    }

    public static final class TertiaryIssueStyle extends SubscriptionIssueStyle {

        @NotNull
        public static final TertiaryIssueStyle INSTANCE = new TertiaryIssueStyle();

        public TertiaryIssueStyle() {
            // 0 is never a valid Android resource id, so this style carries no icon drawable.
            super(0, R.attr.textColorTertiary);
        }
    }
}

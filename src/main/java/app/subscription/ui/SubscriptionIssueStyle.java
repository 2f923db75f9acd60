package app.subscription.ui;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

/**
 * Pairs a background drawable id with a text colour. The colour is a theme attribute, so it must be
 * resolved against a theme before use.
 */
public abstract class SubscriptionIssueStyle {

    public final int backgroundResId;
    public final int textColorAttr;

    public SubscriptionIssueStyle(int backgroundResId, int textColorAttr) {
        this.backgroundResId = backgroundResId;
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
            // 0 is never a valid Android resource id, so this style carries no background drawable.
            super(0, R.attr.textColorTertiary);
        }
    }
}

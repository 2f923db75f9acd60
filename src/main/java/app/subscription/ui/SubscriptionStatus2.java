/*
 * Subscription status values: active, expired and payment issue. Each one is a singleton subclass
 * that carries the string resource id of its label.
 */
package app.subscription.ui;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class SubscriptionStatus2 {

    /**
     * An Android string resource id, which must be resolved through Resources or a Context before
     * it is shown.
     */
    public final int textResId;

    public SubscriptionStatus2(int textResId) {
        this.textResId = textResId;
    }

    public static final class ActiveStatus extends SubscriptionStatus2 {
        @NotNull
        public static final ActiveStatus INSTANCE = new ActiveStatus();

        public ActiveStatus() {
            super(R.string.common_active);
        }
    }

    public static final class ExpiredStatus extends SubscriptionStatus2 {
        @NotNull
        public static final ExpiredStatus INSTANCE = new ExpiredStatus();

        public ExpiredStatus() {
            super(R.string.common_expired);
        }
    }

    public static final class PayIssueStatus extends SubscriptionStatus2 {
        @NotNull
        public static final PayIssueStatus INSTANCE = new PayIssueStatus();

        public PayIssueStatus() {
            super(R.string.common_pay_issue);
        }
    }
}

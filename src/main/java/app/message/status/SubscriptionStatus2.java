/*
 * Defines five subscription and payment outcome statuses as subclasses. Each subclass binds one
 * fixed string resource id, exposed through messageRes, and also offers a shared INSTANCE.
 */
package app.message.status;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class SubscriptionStatus2 {
    /**
     * Set once in the constructor; the abstract base offers no way to change it afterwards.
     */
    public final int messageRes;

    /**
     * Each subclass below follows the same pattern: a no-argument constructor forwards its own
     * resource id, and a static INSTANCE is created when the class initialises.
     */
    public static final class SubscriptionStayActive extends SubscriptionStatus2 {

        @NotNull
        public static final SubscriptionStayActive INSTANCE = new SubscriptionStayActive();

        public SubscriptionStayActive() {
            super(R.string.common_subscription_stay_active);
        }
    }

    public static final class NewSubscriptionSuccess extends SubscriptionStatus2 {

        @NotNull
        public static final NewSubscriptionSuccess INSTANCE = new NewSubscriptionSuccess();

        public NewSubscriptionSuccess() {
            super(R.string.common_new_subscription_success);
        }
    }

    public static final class ContinueSubscription extends SubscriptionStatus2 {

        @NotNull
        public static final ContinueSubscription INSTANCE = new ContinueSubscription();

        public ContinueSubscription() {
            super(R.string.common_continue_subscription);
        }
    }

    public static final class SubscriptionCancelled extends SubscriptionStatus2 {

        @NotNull
        public static final SubscriptionCancelled INSTANCE = new SubscriptionCancelled();

        public SubscriptionCancelled() {
            super(R.string.common_subscription_cancelled);
        }
    }

    public static final class PaySuccess extends SubscriptionStatus2 {

        @NotNull
        public static final PaySuccess INSTANCE = new PaySuccess();

        public PaySuccess() {
            super(R.string.common_pay_success);
        }
    }

    /**
     * Stores the id unchanged. The five subclasses here all pass R.string constants, so for them
     * messageRes names a string resource.
     */
    public SubscriptionStatus2(int messageRes) {
        this.messageRes = messageRes;
    }
}

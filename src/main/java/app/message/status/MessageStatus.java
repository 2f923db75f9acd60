/*
 * Defines a closed set of message statuses. Each subclass carries one fixed string resource id and
 * exposes a shared INSTANCE.
 */
package app.message.status;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class MessageStatus {
    /**
     * Android string resource id passed up by each subclass constructor; being final, it is fixed
     * per instance.
     */
    public final int messageRes;

    public static final class Comeback extends MessageStatus {

        @NotNull
        public static final Comeback INSTANCE = new Comeback();

        public Comeback() {
            super(R.string.common_comeback);
        }
    }

    public static final class Fine extends MessageStatus {

        @NotNull
        public static final Fine INSTANCE = new Fine();

        public Fine() {
            super(R.string.common_fine);
        }
    }

    public static final class ThanksStayWithUs extends MessageStatus {

        @NotNull
        public static final ThanksStayWithUs INSTANCE = new ThanksStayWithUs();

        public ThanksStayWithUs() {
            super(R.string.common_thanks_stay_with_us);
        }
    }

    /**
     * Subclasses supply the resource id here, and the base class stores it without any check.
     */
    public MessageStatus(int messageRes) {
        this.messageRes = messageRes;
    }
}

/*
 * Declares a marker type whose only shown implementation is one shared stateless instance.
 */
package app.message.status;

import org.jetbrains.annotations.NotNull;

public interface EmptyMessage {

    public static final class EmptyMessageImpl implements EmptyMessage {

        @NotNull
        public static final EmptyMessageImpl INSTANCE = new EmptyMessageImpl();
    }
}

/*
 * Callback that hands its implementer the non-null text of a message to send.
 */
package chat.callback;

import org.jetbrains.annotations.NotNull;

public interface OnMessageSent {

    void sendMessage(@NotNull String text);
}

/*
 * Contract that turns an action message and an error into a result message. Its default methods
 * route through a static helper that passes a null error and a bit mask marking an omitted
 * message.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.contracts.MTSPayActionMessage;
import ru.telvolin.paysdk.contracts.MTSPayResultMessage;
import ru.telvolin.paysdkcore.data.contracts.MTSPayError;

public interface MessageTransformer {
    @NotNull
    MTSPayResultMessage toResultMessage(MTSPayActionMessage message, MTSPayError error);

    default MTSPayResultMessage toResultMessageDefault() {
        // Mask 1 sets bit 0, so the helper replaces the message with null before transforming.
        return MessageTransformerDefaults.toResultMessageDefault(this, null, 1);
    }

    default MTSPayResultMessage toResultMessageDefault(MTSPayActionMessage message) {
        // Mask 0 leaves bit 0 clear, so the given message is forwarded as is.
        return MessageTransformerDefaults.toResultMessageDefault(this, message, 0);
    }

    public static final class MessageTransformerDefaults {
        // bit 0 of the mask means the message argument was omitted
        public static MTSPayResultMessage toResultMessageDefault(MessageTransformer transformer, MTSPayActionMessage message, int mask) {
            MTSPayError error;
            if (((mask & 1) != 0)) {
                message = null;
            }

            // The error is set to null on every path, so the default methods never forward an
            // error.
            error = null;
            return transformer.toResultMessage(message, error);
        }
    }
}

/*
 * Immutable payment session tying a session id and payment tool id to a card binding and the SDK's
 * register-process confirm info. Fields are set once, and getters expose every field except
 * paymentToolId.
 */
package app.payment3;

import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmInfo;

public final class PaymentSession {
    private final CardBinding binding;
    private final String paymentToolId;
    private final PaymentProcessConfirmInfo registerProcess;
    private final String sessionId;

    /**
     * No argument is checked here, unlike CardBinding, so any of the four fields may be null.
     */
    public PaymentSession(final String sessionId,
                          final String paymentToolId,
                          final CardBinding binding,
                          final PaymentProcessConfirmInfo registerProcess) {
        this.sessionId = sessionId;
        this.paymentToolId = paymentToolId;
        this.binding = binding;
        this.registerProcess = registerProcess;
    }

    public final CardBinding getBinding() {
        return binding;
    }

    public final PaymentProcessConfirmInfo getRegisterProcess() {
        return registerProcess;
    }

    public final String getSessionId() {
        return sessionId;
    }
}

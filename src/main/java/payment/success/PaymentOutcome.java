/*
 * Immutable pair of a PaymentSuccessResult and a RecurrentState, each set once in the constructor
 * and returned unchanged by its getter; neither is null-checked.
 */
package payment.success;

import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult;

public final class PaymentOutcome {
    private final PaymentSuccessResult result;

    private final RecurrentState execution;

    public PaymentOutcome(
            PaymentSuccessResult result,
            RecurrentState execution
    ) {
        this.result = result;
        this.execution = execution;
    }

    public final RecurrentState getExecution() {
        return execution;
    }

    public final PaymentSuccessResult getResult() {
        return result;
    }
}

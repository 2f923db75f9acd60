/*
 * Holds a ThreeDsChallenge together with a PaymentSuccessResult in final fields. The constructor
 * stores both references as given, with no null checks, and the getters return them.
 */
package app.payment2;

import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult;

public final class ConfirmedPayment {
    private final ThreeDsChallenge confirm;
    private final PaymentSuccessResult result;

    public ConfirmedPayment(ThreeDsChallenge confirm, PaymentSuccessResult result) {
        this.confirm = confirm;
        this.result = result;
    }

    public final ThreeDsChallenge getConfirm() {
        return this.confirm;
    }

    public final PaymentSuccessResult getResult() {
        return this.result;
    }
}

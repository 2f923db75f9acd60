/*
 * Wraps one PaymentMandatoryInfo in a public final field set at construction.
 */
package app.payment;

import ru.telvolin.paysdkcore.domain.model.PaymentMandatoryInfo;

public final class PaymentMandatoryHolder {

    public final PaymentMandatoryInfo info;

    public PaymentMandatoryHolder(PaymentMandatoryInfo info) {
        this.info = info;
    }
}

package pay.model

import ad.b_2
import app.payment.model3.PaymentMethods
import app.payment.model3.PaymentTool

/**
 * Setters are private, so other classes can read both fields but never assign them; either may be
 * null.
 */
class PaymentInfo2 {
    @b_2("paymentMethods")
    var paymentMethods: PaymentMethods? = null
        private set

    @b_2("paymentTools")
    var paymentTools: MutableList<PaymentTool>? = null
        private set
}

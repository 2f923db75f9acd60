package payment.confirm

import ad.b_2
import app.payment.model3.PaymentOperation

/**
 * result stays null until it is assigned, so readers must handle a missing PaymentOperation.
 */
class ConfirmResultHolder{
    @b_2("result")
    var result: PaymentOperation? = null
}

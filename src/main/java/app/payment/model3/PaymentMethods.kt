package app.payment.model3

import ad.b_2
import ru.telvolin.paysdkcore.data.model.SBPMethodDataModel

/**
 * Every property is a val initialised to null, so check each one before use.
 */
class PaymentMethods() {
    @b_2("sbp")
    val sbp: SBPMethodDataModel? = null

    @b_2("card")
    val card: PaymentOptions? = null

    @b_2("promisedPayment")
    val promisedPayment: PromisedPayment2? = null
}

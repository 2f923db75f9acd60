package service

import app.payment.model3.PaymentMandatoryInfo2

/**
 * Every field starts null and has a private setter, so other code can only read it.
 */
class ServiceInfo2 {

    @ad.b_2("commission")
    var commission: String? = null
        private set

    @ad.b_2("complexType")
    var complexType: String? = null
        private set

    @ad.b_2("imageUrl")
    var imageUrl: String? = null
        private set

    @ad.b_2("paymentMandatoryInfo")
    var paymentMandatoryInfo: PaymentMandatoryInfo2? = null
        private set

    @ad.b_2("subTitle")
    var subTitle: String? = null
        private set
}

package payment.dto

import ad.b_2
import app.payment.model3.PaymentMethods
import app.payment.model3.PaymentTool
import profile2.Account2

/**
 * PaymentTool here is app.payment.model3.PaymentTool, because an explicit import outranks the
 * same-package payment.dto.PaymentTool.
 */
class PaymentInfo2 {

    /**
     * Reading a lateinit field before it is set throws UninitializedPropertyAccessException;
     * nullable fields need null checks instead.
     */
    @b_2("amount")
    lateinit var amount: String
        private set

    @b_2("amountInfo")
    lateinit var amountInfo: PaymentAmounts
        private set

    @b_2("conditions")
    lateinit var conditions: String
        private set

    @b_2("currency")
    lateinit var currency: String
        private set

    /**
     * Stays false unless set.
     */
    @b_2("isVerifyPayment")
    var isVerifyPayment: Boolean = false
        private set

    @b_2("loyalty")
    var loyalty: Loyalty? = null
        private set

    @b_2("merchantName")
    lateinit var merchantName: String
        private set

    @b_2("payerData")
    var payerData: Account2? = null
        private set

    @b_2("paymentMethods")
    var paymentMethods: PaymentMethods? = null
        private set

    @b_2("paymentTools")
    var paymentTools: MutableList<PaymentTool>? = null
        private set

    @b_2("scenarioType")
    lateinit var scenarioType: String
        private set

    @b_2("serviceName")
    lateinit var serviceName: String
        private set

    @b_2("subscription")
    var subscription: Subscription? = null
        private set
}

/*
 * Top-level payment information read by Gson, with nested PaymentAmounts, Loyalty and Subscription
 * objects; every setter is private, so outside code can only read these values.
 */
package payment.dto

import com.google.gson.annotations.SerializedName
import app.payment.model3.PaymentMethods
import app.payment.model3.PaymentTool
import profile2.PayerDataDto

class PaymentInfoResponse {

    /**
     * This and the other lateinit fields throw UninitializedPropertyAccessException on read when
     * the key was missing, while nullable fields such as loyalty just stay null.
     */
    @SerializedName("amount")
    lateinit var amount: String
        private set

    @SerializedName("amountInfo")
    lateinit var amountInfo: PaymentAmounts
        private set

    @SerializedName("conditions")
    lateinit var conditions: String
        private set

    @SerializedName("currency")
    lateinit var currency: String
        private set

    /**
     * Stays false when the JSON lacks this key, because the no-arg constructor runs this
     * initializer.
     */
    @SerializedName("isVerifyPayment")
    var isVerifyPayment: Boolean = false
        private set

    @SerializedName("loyalty")
    var loyalty: Loyalty? = null
        private set

    @SerializedName("merchantName")
    lateinit var merchantName: String
        private set

    @SerializedName("payerData")
    var payerData: PayerDataDto? = null
        private set

    @SerializedName("paymentMethods")
    var paymentMethods: PaymentMethods? = null
        private set

    /**
     * The explicit import makes this app.payment.model3.PaymentTool, not the PaymentTool class in
     * this package.
     */
    @SerializedName("paymentTools")
    var paymentTools: MutableList<PaymentTool>? = null
        private set

    @SerializedName("scenarioType")
    lateinit var scenarioType: String
        private set

    @SerializedName("serviceName")
    lateinit var serviceName: String
        private set

    @SerializedName("subscription")
    var subscription: Subscription? = null
        private set
}

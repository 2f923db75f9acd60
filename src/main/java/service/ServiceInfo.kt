/*
 * Optional service details filled by Gson. Each property stays null when its key is missing, and
 * private setters stop callers from changing the values.
 */
package service

import app.payment.model3.PaymentMandatoryInfo2

class ServiceInfo {

    /**
     * The commission arrives as text and is not converted to a number here.
     */
    @com.google.gson.annotations.SerializedName("commission")
    var commission: String? = null
        private set

    @com.google.gson.annotations.SerializedName("complexType")
    var complexType: String? = null
        private set

    @com.google.gson.annotations.SerializedName("imageUrl")
    var imageUrl: String? = null
        private set

    @com.google.gson.annotations.SerializedName("paymentMandatoryInfo")
    var paymentMandatoryInfo: PaymentMandatoryInfo2? = null
        private set

    @com.google.gson.annotations.SerializedName("subTitle")
    var subTitle: String? = null
        private set
}

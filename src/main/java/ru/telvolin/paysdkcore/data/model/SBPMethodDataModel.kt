package ru.telvolin.paysdkcore.data.model

import app.payment.model3.PaymentMandatoryInfo2
import com.google.gson.annotations.SerializedName

/** The SBP payment method as the server offers it. */
class SBPMethodDataModel(
    @SerializedName("isAutoPaymentAvailable") val isAutoPaymentAvailable: String,
    @SerializedName("isFiscalDeliveryAvailable") val isFiscalDeliveryAvailable: String,
    @SerializedName("order") val order: String?,
    @SerializedName("paymentMandatoryInfo") val paymentMandatoryInfo: PaymentMandatoryInfo2?,
    @SerializedName("isLoyaltyAvailable") val isLoyaltyAvailable: String,
    @SerializedName("isSbpTokenAvailable") val isSbpTokenAvailable: String,
)

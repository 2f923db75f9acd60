package ru.telvolin.paysdkcore.data.model

import com.google.gson.annotations.SerializedName

class PaymentToolBalanceResponse(
    @SerializedName("amount") val amount: String,
    @SerializedName("currency") val currency: String,
)

package ru.telvolin.paysdkcore.data.model

import com.google.gson.annotations.SerializedName

/** Balance of a top-up (MTS Dengi) card. */
class PaymentToolTopUpBalanceResponse(@SerializedName("balance") val balance: Balance) {
    class Balance(
        @SerializedName("amount") val amount: String,
        @SerializedName("currency") val currency: String,
    )
}

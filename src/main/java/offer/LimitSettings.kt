/*
 * Gson model of three required min/max ranges: amount, balance threshold and monthly payments
 * limit.
 */
package offer

import com.google.gson.annotations.SerializedName

class LimitSettings {
    @SerializedName("amount")
    lateinit var amount: Range

    @SerializedName("balanceThreshold")
    lateinit var balanceThreshold: Range

    @SerializedName("monthlyPaymentsLimit")
    lateinit var monthlyPaymentsLimit: Range
}

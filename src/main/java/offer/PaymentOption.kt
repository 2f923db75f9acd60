/*
 * Gson model of a payment option: an optional amount and date, each with a hint, plus a checkbox
 * state that defaults to false.
 */
package offer

import com.google.gson.annotations.SerializedName

class PaymentOption {
    @SerializedName("amount")
    var amount: HintedValue? = null

    @SerializedName("checkboxIsSelected")
    var checkboxIsSelected: Boolean = false

    @SerializedName("date")
    var date: HintedValue? = null
}

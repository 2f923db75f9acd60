/*
 * Gson-mapped card data with fixed JSON names; the fields are private with no accessors, so they
 * are read only through reflection, and ownerName and mnemonic stay null.
 */
package app.payment4

import com.google.gson.annotations.SerializedName

class CardDetails(
    number: String,
    expiryMonth: String,
    expiryYear: String,
    cvc: String,
) {
    @SerializedName("number")
    private val number: String = number

    @SerializedName("expiryMonth")
    private val expiryMonth: String = expiryMonth

    @SerializedName("expiryYear")
    private val expiryYear: String = expiryYear

    @SerializedName("cvc")
    private val cvc: String = cvc

    @SerializedName("ownerName")
    private val ownerName: String? = null

    @SerializedName("mnemonic")
    private val mnemonic: String? = null
}

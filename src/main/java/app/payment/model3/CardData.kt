/*
 * Gson model of a card to pay with: number, expiry month and year, CVC, an optional owner name,
 * and the save-card flag, which is held as a string under the key needSaveCard.
 */
package app.payment.model3

import com.google.gson.annotations.SerializedName

class CardData(
    @SerializedName("number") private val number: String,
    @SerializedName("expiryMonth") private val expiryMonth: String,
    @SerializedName("expiryYear") private val expiryYear: String,
    @SerializedName("cvc") private val cvc: String,
    @SerializedName("ownerName") private val ownerName: String?,
    @SerializedName("needSaveCard") private val isNeedSaveCard: String,
)

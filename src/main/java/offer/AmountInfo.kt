/*
 * Gson model holding one required amount range read from JSON.
 */
package offer

import com.google.gson.annotations.SerializedName

class AmountInfo {
    @SerializedName("amount")
    lateinit var amount: Range
}

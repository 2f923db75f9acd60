package offer

import serialization.SerializedName

/**
 * Reading amount before it is assigned throws.
 */
class AmountInfo {
    @SerializedName("amount")
    lateinit var amount: Range
}

/*
 * Gson model pairing balance limit settings with a schedule amount; either may be null.
 */
package offer

import com.google.gson.annotations.SerializedName

class BalanceInfo {
    @SerializedName("balance")
    val balance: LimitSettings? = null

    @SerializedName("schedule")
    val schedule: AmountInfo? = null
}

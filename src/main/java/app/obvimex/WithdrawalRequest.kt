/*
 * Gson request body for a withdrawal that carries the amount as a string, a direction and a
 * next-withdrawal flag, all nullable.
 */
package app.obvimex

import com.google.gson.annotations.SerializedName

class WithdrawalRequest(
    @SerializedName("amount") private val amount: String? = null,
    @SerializedName("direction") private val direction: String? = null,
    @SerializedName("isNextWithdrawalEnable") private val isNextWithdrawalEnable: Boolean? = null
)

/*
 * Serializable payment outcome with a required result type; the ids, action message, error, result
 * info and background time default to null, and the last two are private.
 */
package ru.telvolin.paysdk.contracts

import java.io.Serializable
import ru.telvolin.paysdkcore.data.contracts.MTSPayError

class MTSPayResultMessage(
    val resultType: MTSPayResultType,
    val paymentId: String? = null,
    val sessionId: String? = null,
    val actionMessage: MTSPayActionMessage? = null,
    val error: MTSPayError? = null,
    private val resultInfo: MTSPayResultInfo? = null,
    private val timeInBackgroundMs: Long? = null
): Serializable

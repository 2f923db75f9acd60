package payment.session

import app.payment2.ThreeDsChallenge
import app.payment3.CardBinding

/**
 * Сессия для оплаты
 */
class PaymentSession constructor(
    private val sessionId: String,
    private val paymentToolId: String?,
    val binding: CardBinding?,
    val finish3ds2: ThreeDsChallenge?
)

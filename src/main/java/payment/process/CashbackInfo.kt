/*
 * Describes a cashback: an optional amount and its direction.
 */
package payment.process

import ru.telvolin.paysdkcore.domain.model.CashbackDirection

class CashbackInfo(
    val amount: Int?,
    val direction: CashbackDirection
)

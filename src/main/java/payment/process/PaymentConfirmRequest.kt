/*
 * Pairs a confirm type with the tool used to confirm a payment.
 */
package payment.process

import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmType

class PaymentConfirmRequest(
    private val entity: PaymentProcessConfirmType,
    val tool: PaymentProcessTool
)

/*
 * Bundles the payment tool with optional extra processing and cashback details.
 */
package payment.process

import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool

class PaymentParams(
    val paymentTool: PaymentMethodTool,
    val additionalProcess: AdditionalProcess?,
    val loyalty: CashbackInfo?
)

package payment.process

import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult

/**
 * Ответ проведения платежа: либо итог (successResult), либо требуемое подтверждение (confirmation).
 */
class PaymentProcessData(
    val confirmation: PaymentConfirmRequest?,
    val successResult: PaymentSuccessResult?
)

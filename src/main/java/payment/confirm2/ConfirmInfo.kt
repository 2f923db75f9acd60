package payment.confirm2

import java.io.Serializable
import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult

/**
 * Ответ подтверждения платежа; successResult пуст, пока платёж не проведён.
 */
class ConfirmInfo(
    val successResult: PaymentSuccessResult?
) : Serializable

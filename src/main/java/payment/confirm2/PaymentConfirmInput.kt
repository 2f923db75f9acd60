package payment.confirm2

import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmInputType

/**
 * Настройки компонента подтверждения платежа.
 *
 * @property confirmInput информация, необходимая для подтверждения платежа
 */
data class PaymentConfirmInput internal constructor(
    internal val confirmInput: PaymentConfirmInputType
)

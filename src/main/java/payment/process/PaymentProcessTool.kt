/*
 * Holds one possible confirmation payload per kind and exposes, through confirmInfo, only the one
 * that matches its type.
 */
package payment.process

import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS2
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmInfo
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessExtAuth
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessToolType

class PaymentProcessTool(
    val type: PaymentProcessToolType,
    private val card3ds: PaymentProcessCard3DS?,
    private val card3ds2: PaymentProcessCard3DS2?,
    private val otp: ConfirmOTP?,
    private val extAuth: PaymentProcessExtAuth?
) {
    /**
     * Recomputed on each read; it returns null for UNKNOWN and also when the field matching the
     * type was passed as null, and the when has no else branch.
     */
    val confirmInfo: PaymentProcessConfirmInfo? get() = when (type) {
        PaymentProcessToolType.CARD3DS -> card3ds
        PaymentProcessToolType.CARD3DS2 -> card3ds2
        PaymentProcessToolType.OTP -> otp
        PaymentProcessToolType.EXT_AUTH -> extAuth
        PaymentProcessToolType.UNKNOWN -> null
    }
}

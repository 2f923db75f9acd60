/*
 * Converts the card registration response into a PaymentSession holding the session id, the
 * register process, an optional binding and optional confirmation data. The confirmation data
 * comes from the 3-D Secure fields: a 3DS2 block becomes PaymentProcessCard3DS2, otherwise a 3DS
 * block becomes PaymentProcessCard3DS, otherwise there is none.
 */
package ru.telvolin.paysdkcore.data.repository

import app.payment3.CardBinding
import app.payment3.PaymentSession
import ewallet.card.RegisterCardResponse as CardAddResult
import payment.mapping.toActionResult
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS2
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmInfo

internal object AddNewCardMapper {
    operator fun invoke(response: CardAddResult): PaymentSession {
        val sessionId: String = response.sessionId
        val registerProcess: String = response.registerProcess
        val binding: CardBinding? = response.binding?.toActionResult()
        val confirmInfo: PaymentProcessConfirmInfo? = when {
            // 3DS2 is checked first, so a response carrying both blocks yields only the 3DS2 data;
            // the server's threeDsTransId is stored as threeDsServerTransId.
            response.card3DS2 != null -> PaymentProcessCard3DS2(
                threeDsMethodData = response.card3DS2!!.threeDsMethodData,
                threeDsMethodUrl = response.card3DS2!!.threeDsMethodUrl,
                threeDsServerTransId = response.card3DS2!!.threeDsTransId,
            )
            response.card3DS != null -> PaymentProcessCard3DS(
                acsUrl = response.card3DS!!.acsUrl,
                paReq = response.card3DS!!.paReq,
                termUrl = response.card3DS!!.termUrl,
            )
            else -> null
        }
        // The arguments are positional, so their order must match the PaymentSession constructor.
        return PaymentSession(sessionId, registerProcess, binding, confirmInfo)
    }
}

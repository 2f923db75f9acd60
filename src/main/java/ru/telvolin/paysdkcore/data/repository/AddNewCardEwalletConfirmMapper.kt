/*
 * Turns an e-wallet card action result DTO into a CardBinding by handing it to the shared
 * toActionResult extension.
 */
package ru.telvolin.paysdkcore.data.repository

import app.payment3.CardBinding
import ewallet.card.ActionResultDto
import payment.mapping.toActionResult

internal object AddNewCardEwalletConfirmMapper {
    operator fun invoke(actionResult: ActionResultDto): CardBinding {
        return actionResult.toActionResult()
    }
}

/*
 * Pairs a result message with a screen action that is CLOSE for every instance, whatever message
 * is passed in.
 */
package app.payment.result

import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.presentation.result.model.ResultScreenActionType

internal class PaymentResultScreenState(val resultMessage: MTSPayResultMessage) {
    val resultScreenActionType: ResultScreenActionType = ResultScreenActionType.CLOSE
}

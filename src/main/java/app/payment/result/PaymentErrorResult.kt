/*
 * Describes a failed payment outcome for display, passing the button types up to PaymentResult and
 * keeping the error detail rows as a read-only list.
 */
package app.payment.result

import java.math.BigDecimal
import ru.telvolin.paysdk.presentation.result.model.ButtonType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType

class PaymentErrorResult(
    debugMessages: ArrayList<ButtonType>,
    val scenarioType: PaymentScenarioType,
    val primaryText: String?,
    val secondaryText: String?,
    val amount: BigDecimal?,
    val code: String?,
    val error: MTSPayError?,
    errorVHData: ArrayList<ErrorDetailItem>,
    val extraInfo: ActionState?
) : PaymentResult(debugMessages) {
    /**
     * The constructor's ArrayList is exposed as a List without copying, so later changes to that
     * ArrayList show through here.
     */
    val errorViewData: List<ErrorDetailItem> = errorVHData
}

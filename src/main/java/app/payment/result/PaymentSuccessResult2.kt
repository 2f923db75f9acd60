/*
 * Describes a successful payment outcome, passing the button types up to PaymentResult and holding
 * display texts, amount, cashback, subscription and banner data. Cashback info and confirm status
 * are required, while subscription, auto-pay flag, banner and extra action state may be null.
 */
package app.payment.result

import java.math.BigDecimal
import ru.telvolin.paysdk.presentation.result.model.ButtonType
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.banner.Banner
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType

class PaymentSuccessResult2(
    debugMessages: ArrayList<ButtonType>,
    val scenarioType: PaymentScenarioType,
    val primaryText: String?,
    val secondaryText: String?,
    val amount: BigDecimal?,
    val resultCashbackInfo: CashbackInfo,
    val code: String?,
    val subscriptionInfo: SubscriptionInfo?,
    val autoPay: Boolean?,
    val extraInfo: ActionState?,
    val paymentStatus: PaymentConfirmStatusType,
    val banner: Banner?,
    val isCompleted: Boolean
) : PaymentResult(debugMessages)

/*
 * Defines the closed set of pay actions: messages, payment-type and payment requests, results,
 * successful completion and subscription flow start.
 */
package pay.action

import pay.data.PayData
import pay.data.PayMessage
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.SubscriptionPayArguments
import ru.jalnotro.pay.ipc.entity.PayResult

/**
 * Because the interface is sealed, a when over these actions can be exhaustive without an else
 * branch.
 */
sealed interface PayAction {
    data class MessageAction(val message: PayMessage) : PayAction

    data class ShowMessage(val message: PayMessage) : PayAction

    /**
     * Initial holds no data, so one shared instance serves every use.
     */
    object Initial : PayAction

    /**
     * appId may be null here, unlike in PayCommand.RequestPaymentTypeCommand, which requires it.
     */
    data class RequestPaymentType(val orderSource: OrderSource, val appId: String?) : PayAction

    data class RequestPayment(val data: PayData) : PayAction

    data class SetResult(val result: PayResult) : PayAction

    data class PaySuccessComplete(
        val orderType: OrderType
    ) : PayAction

    data class StartSubscriptionFlow(val args: SubscriptionPayArguments) : PayAction
}

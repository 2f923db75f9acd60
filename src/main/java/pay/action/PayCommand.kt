/*
 * Defines the closed set of pay commands: reset, show a message, request a payment type, or
 * request a payment.
 */
package pay.action

import pay.data.PayData
import pay.data.PayMessage
import ru.jalnotro.core.data.entity.OrderSource

sealed interface PayCommand {
    object Reset : PayCommand

    data class ShowMessageCommand(val message: PayMessage) : PayCommand

    /**
     * Omitting source makes it OrderSource.Sdk.
     */
    data class RequestPaymentTypeCommand(
        val appId: String,
        val source: OrderSource = OrderSource.Sdk
    ) : PayCommand

    data class RequestPaymentCommand(val data: PayData) : PayCommand
}

package pay.action

import pay.data.PayData
import pay.data.PayMessage
import ru.jalnotro.core.data.entity.OrderSource

sealed interface PayCommand {
    object Reset : PayCommand

    data class Message(val message: PayMessage) : PayCommand

    /**
     * Needs a non-null appId. source is OrderSource.Sdk unless given.
     */
    data class RequestPaymentType(
        val appId: String,
        val source: OrderSource = OrderSource.Sdk
    ) : PayCommand

    data class RequestPayment(val data: PayData) : PayCommand
}

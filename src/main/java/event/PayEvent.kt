package event

import pay.data.PayData
import pay.data.PayMessage
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.presentation.entity.PayResult

/** What the pay screen's view model asks PayActivity to do (PayEventCollector carries it out). */
sealed interface PayEvent {
    /** Starts the payment SDK on the session in [payData]. */
    data class StartPayment(val payData: PayData) : PayEvent

    /** Sets the activity result to [result] under "args". */
    data class Finished(val result: PayResult) : PayEvent

    data class ShowComplete(val orderType: OrderType, val orderId: String?) : PayEvent

    data class ShowPayTypes(val paymentType: String?, val orderSource: OrderSource) : PayEvent

    data class ShowMessage(val message: PayMessage) : PayEvent

    data object Finish : PayEvent

    data object Cancelled : PayEvent

    data object Failed : PayEvent
}

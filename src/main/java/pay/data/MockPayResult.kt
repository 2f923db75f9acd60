package pay.data

import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.contracts.MTSPayResultType

/** The result PayViewModel hands itself after its wait when ShouldMockPayResultUseCase says so. */
object MockPayResult {
    val message = MTSPayResultMessage(MTSPayResultType.PAY_SUCCESS)
}

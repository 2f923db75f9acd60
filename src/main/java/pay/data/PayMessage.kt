package pay.data

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/**
 * A message the payment screens show to the user; [text] is resolved against a context when shown.
 */
sealed class PayMessage(val text: StringValue) {
    object Unknown : PayMessage(StringValue.Res(R.string.common_error_unknown))

    /** The text the payment side sent; without one the generic error is shown. */
    data class Message(val message: String?) :
        PayMessage(message?.let { StringValue.Str(it) } ?: StringValue.Res(R.string.common_error_unknown))

    object Failure : PayMessage(StringValue.Res(R.string.common_error_pay_response))

    object StartPaymentError : PayMessage(StringValue.Res(R.string.common_error_pay_response))
}

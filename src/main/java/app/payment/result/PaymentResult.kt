package app.payment.result

import androidx.annotation.StringRes
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdk.presentation.result.model.ButtonType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError

/**
 * What the result screen shows: a success, a failure with its details, or the plain error screen.
 * Each carries the round buttons shown under it, in display order.
 */
abstract class PaymentResult(val buttons: List<ButtonType>)

/** The plain error screen of a fatal error. */
class ErrorScreenState(buttons: List<ButtonType>, val error: MTSPayError?) : PaymentResult(buttons)

/** Cashback of a successful payment: whether it was earned (or spent) and how much. */
class CashbackInfo(val isCashback: Boolean, val cashbackAmount: Int)

/** The auto-payment set up with the payment: its register status and its id. */
class ActionState(val status: AutoPaymentStatusType?, val autoPaymentId: String?)

/** One row of the failure details that the user can copy: its title and its value. */
class ErrorDetailItem(@StringRes val titleRes: Int, val value: String)

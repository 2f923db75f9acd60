package common

import logging.AppLogger
import pay.presentation.util.getErrorMessage
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import pay.presentation.util.isCustomRefill
import ru.telvolin.paysdkcore.domain.model.simple.refill.SimpleRefillInit

/** The text the user is shown for [error]. */
internal fun errorMessage(error: MTSPayError): String = error.getErrorMessage()

/** A custom refill offers no auto-payment. */
internal fun hidesAutoPayment(refillInit: SimpleRefillInit?): Boolean = refillInit.isCustomRefill()

/** A nullable flag that counts only when set to true. */
internal fun isTrue(value: Boolean?): Boolean = value == true

/** Logs a failure the screen goes on from. */
internal fun logError(error: Throwable) {
    AppLogger.logError(error)
}

/*
 * Exception that carries a numeric code, a pay error and an optional cause; without a given error,
 * an unknown error is built.
 */
package ru.telvolin.paysdkcore.domain.exception

import ru.telvolin.paysdkcore.data.contracts.ErrorRequestMethod
import ru.telvolin.paysdkcore.data.contracts.ErrorType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError

class PaySdkException(
    val code: Int,
    val payError: MTSPayError = MTSPayError.createError(ErrorType.ERROR_UNKNOWN, ErrorRequestMethod.UNKNOWN),
    cause: Throwable? = null
) : Exception(cause) {

    /**
     * Prints only the pay error, so the code and cause are left out.
     */
    override fun toString(): String {
        return payError.toString()
    }

    companion object
}

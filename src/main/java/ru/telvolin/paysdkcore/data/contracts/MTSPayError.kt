/*
 * Serializable error record holding the type, code, user and technical messages, fatality, request
 * id and request method, stamped with the creation time by default. Companion helpers build
 * variants: one rebuilds an existing error with a fixed user message, and the others make bare
 * errors whose message and id fields are empty.
 */
package ru.telvolin.paysdkcore.data.contracts

import java.io.Serializable

public data class MTSPayError(
    public val errorType: ErrorType,
    public val errorCode: String,
    public var errorUserMessage: String,
    public val errorMessage: String,
    public val errorIsFatal: Boolean,
    public val errorRequestId: String,
    public val errorRequestMethod: ErrorRequestMethod,
    public val timeError: Long = System.currentTimeMillis()
) : Serializable {
    companion object {
        /**
         * Unlike the generated copy(), this always replaces errorUserMessage with a fixed text and
         * passes timeError along so the original timestamp is kept.
         */
        public fun copy(mTSPayError: MTSPayError): MTSPayError {
            return MTSPayError(
                mTSPayError.errorType,
                mTSPayError.errorCode,
                "Не удалось получить информацию о\u00a0балансе карты Example\u00a0Pay",
                mTSPayError.errorMessage,
                mTSPayError.errorIsFatal,
                mTSPayError.errorRequestId,
                mTSPayError.errorRequestMethod,
                mTSPayError.timeError
            )
        }

        fun createError(errorType: ErrorType, requestMethod: ErrorRequestMethod): MTSPayError {
            // The code comes from errorType.errorCode, errorIsFatal is false, and timeError falls
            // back to the current time.
            return MTSPayError(errorType, errorType.errorCode, "", "", false, "", requestMethod)
        }

        fun createUnknownError(): MTSPayError {
            val type = ErrorType.ERROR_UNKNOWN
            return MTSPayError(type, type.errorCode, "", "", false, "", ErrorRequestMethod.UNKNOWN)
        }

    }
}

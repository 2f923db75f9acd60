/*
 * Describes a failed request as a Serializable value: its type, code, user and technical messages,
 * whether it is fatal, the request id and method, and a timestamp. The timestamp defaults to the
 * time of construction. equals and hashCode compare all eight fields, timestamp included, so two
 * errors built from the same data a millisecond apart are unequal. copyWithDefaultUserMessage
 * keeps every field, the timestamp too, and replaces only the user message with a fixed text.
 */
package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable

public class ErrorDomainModel @JvmOverloads constructor(
        public val errorType: ErrorType,
        public val errorCode: String,
        public val errorUserMessage: String,
        public val errorMessage: String,
        public val errorIsFatal: Boolean,
        private val errorRequestId: String,
        private val errorRequestMethod: ErrorRequestMethod,
        public val timeError: Long = System.currentTimeMillis()
) : Serializable {

    override fun toString(): String {
        return "ErrorDomainModel(errorType=$errorType, errorCode=$errorCode, errorUserMessage=$errorUserMessage, errorMessage=$errorMessage, errorIsFatal=$errorIsFatal, errorRequestId=$errorRequestId, errorRequestMethod=$errorRequestMethod, timeError=$timeError)"
    }

    override fun hashCode(): Int {
        var result = errorType.hashCode()
        // Each step multiplies the running hash by 31 and adds the next field's hash; Int overflow
        // wraps around.
        result = 31 * result + errorCode.hashCode()
        result = 31 * result + errorUserMessage.hashCode()
        result = 31 * result + errorMessage.hashCode()
        // The Boolean adds 1 for fatal and 0 otherwise.
        result = 31 * result + (if (errorIsFatal) 1 else 0)
        result = 31 * result + errorRequestId.hashCode()
        result = 31 * result + errorRequestMethod.hashCode()
        result = 31 * result + timeError.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so any other ErrorDomainModel that passes this check is compared
        // field by field.
        if (other !is ErrorDomainModel) return false
        if (errorType != other.errorType) return false
        if (errorCode != other.errorCode) return false
        if (errorUserMessage != other.errorUserMessage) return false
        if (errorMessage != other.errorMessage) return false
        if (errorIsFatal != other.errorIsFatal) return false
        if (errorRequestId != other.errorRequestId) return false
        if (errorRequestMethod != other.errorRequestMethod) return false
        if (timeError != other.timeError) return false
        return true
    }

    public companion object {
        @JvmStatic
        public fun copyWithDefaultUserMessage(error: ErrorDomainModel): ErrorDomainModel {
            return ErrorDomainModel(error.errorType,
                    error.errorCode,
                    "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044e \u043e\u00a0\u0431\u0430\u043b\u0430\u043d\u0441\u0435 \u043a\u0430\u0440\u0442\u044b ExamplePay",
                    error.errorMessage,
                    error.errorIsFatal,
                    error.errorRequestId,
                    error.errorRequestMethod,
                    error.timeError)
        }
    }
}

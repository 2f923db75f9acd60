/*
 * Gson model of an error response: a code, user and technical messages, a fatal flag kept as a
 * string, and a request id. Equality, hashing and toString cover all five fields, and each throws
 * UninitializedPropertyAccessException if any of these keys was missing from the JSON.
 */
package app.payment.model3

import com.google.gson.annotations.SerializedName

class RestErrorModel {
    @SerializedName("code")
    lateinit var code: String
        private set

    @SerializedName("userMessage")
    lateinit var userMessage: String
        private set

    @SerializedName("message")
    lateinit var message: String
        private set

    @SerializedName("isFatal")
    lateinit var isFatal: String
        private set

    @SerializedName("requestId")
    lateinit var requestId: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestErrorModel) return false

        if (code != other.code) return false
        if (userMessage != other.userMessage) return false
        if (message != other.message) return false
        if (isFatal != other.isFatal) return false
        if (requestId != other.requestId) return false

        return true
    }

    /**
     * Folds the fields in declaration order and multiplies by 31 at each step: code "A" (65) then
     * userMessage "B" (66) gives 65*31+66 = 2081 before the last three fields are added.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + userMessage.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + isFatal.hashCode()
        result = 31 * result + requestId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RestErrorModel(" +
                "code=" + code +
                ", userMessage=" + userMessage +
                ", message=" + message +
                ", isFatal=" + isFatal +
                ", requestId=" + requestId +
                ")"
    }
}

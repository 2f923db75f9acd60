/*
 * Request body that sends a nullable push token under the JSON key "token".
 */
package fcm

import com.google.gson.annotations.SerializedName

data class SendFcmTokenRequest (
    @SerializedName("token") val token: String?
) {
    /**
     * Overrides the generated data-class toString, so its prefix differs from the class name.
     */
    override fun toString(): String{
        return "SendFCMTokenRequest(" +
                "token=$token" +
                ")"
    }
}

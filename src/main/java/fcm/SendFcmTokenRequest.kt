package fcm

import ad.b_2

data class SendFcmTokenRequest (
    @b_2("token") val token: String?
) {
    /**
     * Token appears in full in the string, and null prints as null.
     */
    override fun toString(): String{
        return "SendFCMTokenRequest(" +
                "token=$token" +
                ")"
    }
}

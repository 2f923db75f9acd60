/*
 * Holds the settings for a support chat: the client's identity fields supplied by the caller, plus
 * fixed endpoints, company and channel ids and a page size for messages. Equality, hashing and the
 * text form cover both the fixed and the client fields.
 */
package app.download

class SupportConfig(
    val clientToken: String?,
    val clientEmail: String?,
    val clientName: String?,
    val clientPhoneNumber: Long?,
    val clientAdditionalId: String?,
    val clientAvatar: String?
) {
    /**
     * These fixed values are the same in every instance, so equality and the hash differ only by
     * the client fields.
     */
    val urlChat: String = "https://pubsubsec.eltebex.ru"
    val urlChatApi: String = "https://secure.eltebex.ru"
    val companyId: String = "YOUR_COMPANY_ID"
    val channelId: String = "YOUR_CHANNEL_ID"
    val messagesPageSize: Int = 20

    /**
     * Set to null with no way to change it, so it always compares equal and hashes to 0.
     */
    val clientNote: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportConfig) return false
        if (urlChat != other.urlChat) return false
        if (urlChatApi != other.urlChatApi) return false
        if (companyId != other.companyId) return false
        if (channelId != other.channelId) return false
        if (messagesPageSize != other.messagesPageSize) return false
        if (clientToken != other.clientToken) return false
        if (clientEmail != other.clientEmail) return false
        if (clientName != other.clientName) return false
        if (clientNote != other.clientNote) return false
        // Long? compares by value here, so two boxed phone numbers with the same number are equal.
        if (clientPhoneNumber != other.clientPhoneNumber) return false
        if (clientAdditionalId != other.clientAdditionalId) return false
        if (clientAvatar != other.clientAvatar) return false
        return true
    }

    override fun hashCode(): Int {
        var result = urlChat.hashCode()
        result = 31 * result + urlChatApi.hashCode()
        result = 31 * result + companyId.hashCode()
        result = 31 * result + channelId.hashCode()
        // The Int page size is added as is, since an Int's hash is its own value.
        result = 31 * result + messagesPageSize
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (clientEmail?.hashCode() ?: 0)
        result = 31 * result + (clientName?.hashCode() ?: 0)
        result = 31 * result + (clientNote?.hashCode() ?: 0)
        result = 31 * result + (clientPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + (clientAdditionalId?.hashCode() ?: 0)
        result = 31 * result + (clientAvatar?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SupportConfig(urlChat=$urlChat, urlChatApi=$urlChatApi, companyId=$companyId, channelId=$channelId, messagesPageSize=$messagesPageSize, clientToken=$clientToken, clientEmail=$clientEmail, clientName=$clientName, clientNote=$clientNote, clientPhoneNumber=$clientPhoneNumber, clientAdditionalId=$clientAdditionalId, clientAvatar=$clientAvatar)"
    }

}

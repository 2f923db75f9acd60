/*
 * Maps a SupportConfig onto the chat SDK's configuration, one field to one field, renaming fields
 * where the two differ.
 */
package chat

import app.download.SupportConfig
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration

internal fun SupportConfig.toEltebexChatConfiguration(): EltebexChatConfiguration {
    // companyId becomes accountToken and channelId becomes led; every other value is passed
    // through unchanged.
    return EltebexChatConfiguration(
        urlChat = urlChat,
        urlChatApi = urlChatApi,
        accountToken = companyId,
        led = channelId,
        pageSize = messagesPageSize,
        clientToken = clientToken,
        email = clientEmail,
        name = clientName,
        note = clientNote,
        phoneNumber = clientPhoneNumber,
        additionalId = clientAdditionalId,
        avatar = clientAvatar,
    )
}

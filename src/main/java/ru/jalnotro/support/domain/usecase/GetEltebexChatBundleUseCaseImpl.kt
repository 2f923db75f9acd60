/*
 * Builds the argument Bundle for the chat screen from the current support config, with every key
 * except the configuration set to a fixed value.
 */
package ru.jalnotro.support.domain.usecase

import android.os.Bundle
import chat.toEltebexChatConfiguration
import support.GetUsedeskChatBundleUseCase

class GetEltebexChatBundleUseCaseImpl(
    private val getSupportConfigUseCase: GetSupportConfigUseCaseImpl
) : GetUsedeskChatBundleUseCase {

    override suspend fun getChatBundle(): Bundle {
        val supportConfig = getSupportConfigUseCase.getSupportConfig()
        val configuration = supportConfig.toEltebexChatConfiguration()
        // Arguments expected by EltebexChatScreen
        val bundle = Bundle().apply {
            // putParcelable needs the configuration to be Parcelable, and each key string must
            // match the one the screen reads.
            putParcelable("chatConfigurationKey", configuration)
            // An empty array lists no rejected file extensions.
            putStringArray("rejectedFileExtensionsKey", emptyArray<String>())
            putString("messagesDateFormatKey", null)
            putString("messageTimeFormatKey", null)
            putBoolean("adaptiveTextMessageTimePaddingKey", false)
            putBoolean("groupAgentMessages", true)
        }
        return bundle
    }
}

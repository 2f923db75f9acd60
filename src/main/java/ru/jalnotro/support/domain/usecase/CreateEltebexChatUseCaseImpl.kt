/*
 * Registers a support chat once and stores the client token it returns. It reads the support
 * config, starts the SDK, awaits createChatSuspend and saves the token. The SDK is released in
 * finally, so it is freed even when chat creation throws.
 */
package ru.jalnotro.support.domain.usecase

import android.content.Context
import support.CreateUsedeskChatUseCase
import ru.jalnotro.storage.domain.usecase.support.SaveEltebexClientTokenIdUseCaseImpl
import ru.jalnotro.support.utils.createChatSuspend
import ru.eltebex.chat_sdk.EltebexChatSdk
import ru.eltebex.chat_sdk.domain.CreateChatResult
import chat.toEltebexChatConfiguration

internal class CreateEltebexChatUseCaseImpl(
    private val context: Context,
    private val saveEltebexClientTokenIdUseCase: SaveEltebexClientTokenIdUseCaseImpl,
    private val getSupportConfigUseCase: GetSupportConfigUseCaseImpl
) : CreateUsedeskChatUseCase {

    override suspend fun createChat() {
        val supportConfig = getSupportConfigUseCase.getSupportConfig()

        val configuration = supportConfig.toEltebexChatConfiguration()
        // A null or blank token means no chat exists yet, while a saved token makes the whole call
        // do nothing.
        if (configuration.clientToken.isNullOrBlank()) {
            val sdk = EltebexChatSdk.init(context, configuration)
            try {
                val result = sdk.createChatSuspend()
                val clientTokenId = when (result) {
                    // A failed creation saves nothing, so the next call sees no token and tries
                    // again.
                    CreateChatResult.Failed -> null
                    is CreateChatResult.Created -> result.clientToken
                }

                clientTokenId?.let {
                    saveEltebexClientTokenIdUseCase.saveClientTokenId(it)
                }
            } finally {
                EltebexChatSdk.release()
            }
        }
    }
}

package ru.jalnotro.support.domain.usecase

import android.content.Context
import support.CreateUsedeskChatUseCase
import ru.jalnotro.storage.domain.usecase.support.SaveEltebexClientTokenIdUseCaseImpl
import ru.jalnotro.support.utils.createChatSuspend
import ru.eltebex.chat_sdk.EltebexChatSdk
import ru.eltebex.chat_sdk.domain.c_2
import chat.toEltebexChatConfiguration

internal class CreateEltebexChatUseCaseImpl(
    private val context: Context,
    private val saveEltebexClientTokenIdUseCase: SaveEltebexClientTokenIdUseCaseImpl,
    private val getSupportConfigUseCase: GetSupportConfigUseCaseImpl
) : CreateUsedeskChatUseCase {

    override suspend fun createChat() {
        val supportConfig = getSupportConfigUseCase.getSupportConfig()

        val configuration = supportConfig.toEltebexChatConfiguration()
        // A chat is created only when no client token is stored; otherwise this call does nothing.
        if (configuration.clientToken.isNullOrBlank()) {
            val sdk = EltebexChatSdk.b(context, configuration)
            val result = sdk.createChatSuspend()
            val clientTokenId = when (result) {
                // This result maps to null, so no token is saved below.
                c_2.a_2.b_2.a -> null
                is c_2.a_2.a_3 -> result.a
            }

            clientTokenId?.let {
                saveEltebexClientTokenIdUseCase.saveClientTokenId(it)
            }

            // Runs whether or not a token was obtained.
            EltebexChatSdk.d()
        }
    }
}

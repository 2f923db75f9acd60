// Stand-in for the Eltebex support chat SDK (ru.eltebex.chat_sdk), which Maven Central does not
// serve: the open chat. Creating one needs the chat server, which is not reachable from here, so
// it answers that no chat was created.
package ru.eltebex.chat_sdk.domain

import android.content.Context
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration

class ChatInteractor(val context: Context, val configuration: EltebexChatConfiguration) {
    fun createChat(onResult: (CreateChatResult) -> Unit) = onResult(CreateChatResult.Failed)
}

sealed interface CreateChatResult {
    /** The chat was created; its client token identifies the user's chat from now on. */
    data class Created(val clientToken: String) : CreateChatResult

    data object Failed : CreateChatResult
}

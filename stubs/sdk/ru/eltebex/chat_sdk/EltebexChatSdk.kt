// Stand-in for the Eltebex support chat SDK (ru.eltebex.chat_sdk), which Maven Central does not
// serve: opens a chat for a configuration and releases it. It reaches no chat server.
package ru.eltebex.chat_sdk

import android.content.Context
import ru.eltebex.chat_sdk.domain.ChatInteractor
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration

object EltebexChatSdk {
    @Volatile
    private var chat: ChatInteractor? = null

    /** Opens the chat for [configuration] in place of any open one. */
    @Synchronized
    fun init(context: Context, configuration: EltebexChatConfiguration): ChatInteractor =
        ChatInteractor(context.applicationContext, configuration).also { chat = it }

    @Synchronized
    fun release() {
        chat = null
    }
}

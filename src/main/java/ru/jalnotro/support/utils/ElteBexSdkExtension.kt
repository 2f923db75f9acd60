/*
 * Wraps the callback-based createChat in a suspending call that returns the created chat result to
 * the caller.
 */
package ru.jalnotro.support.utils

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.eltebex.chat_sdk.domain.ChatInteractor
import ru.eltebex.chat_sdk.domain.CreateChatResult

suspend fun ChatInteractor.createChatSuspend(): CreateChatResult {
    return suspendCancellableCoroutine { cont ->
        createChat { chat ->
            if (cont.isActive) cont.resume(chat)
        }
    }
}

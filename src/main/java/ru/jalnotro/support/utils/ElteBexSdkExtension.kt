package ru.jalnotro.support.utils

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.eltebex.chat_sdk.domain.c_2

/**
 * Resumes only while the continuation is active, so a callback after cancellation is ignored.
 */
suspend fun c_2.createChatSuspend(): c_2.a_2 {
    return suspendCancellableCoroutine { cont ->
        a { chat ->
            if (cont.isActive) cont.resume(chat)
        }
    }
}

/*
 * Turns a Glide load failure into resuming a coroutine with an exception.
 */
package ru.jalnotro.views.utils.extensions

import com.bumptech.glide.load.engine.GlideException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ResultFailureCallback(
    private val continuation: CancellableContinuation<Any?>,
) : (GlideException?) -> Unit {

    override fun invoke(e: GlideException?) {
        // A null GlideException is replaced by a NullPointerException, so a missing error still
        // fails the continuation.
        continuation.takeIfActive()?.resumeWithException(
            exception = e ?: NullPointerException()
        )
    }

}

/*
 * Resumes the continuation with the resource, even when it is null, unless takeIfActive returns
 * null.
 */
package ru.jalnotro.views.utils.extensions

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ResultSuccessCallback(
    private val continuation: CancellableContinuation<Any?>
) : (Any?) -> Unit {

    override fun invoke(resource: Any?) {
        continuation.takeIfActive()?.resume(resource)
    }

}

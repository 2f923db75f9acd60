package app.storage.tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

fun <T> CancellableContinuation<T>.activeOrNull() = this.takeIf { it.isActive }

/**
 * Failure is left to TaskFailureListener, so the complete listener handles only success and cancellation.
 */
suspend fun <T> Task<T>.awaitTask(): T = suspendCancellableCoroutine {continuation->
    addOnCompleteListener {
        if (it.isSuccessful) {
            // Skipped once the coroutine is cancelled.
            continuation.activeOrNull()?.resume(it.result)
        } else if (it.isCanceled) {
            continuation.activeOrNull()?.cancel()
        }
    }
    addOnFailureListener(TaskFailureListener(continuation))
}

/*
 * Resolves a size for a view. It returns early when h_2.a(this) gives a value. Otherwise it
 * suspends until the pre-draw listener built from i_2 resumes the continuation. Equality and hash
 * both use the view and the flag, so two instances with the same pair are equal.
 */
package coil.size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

class e_2<T : View>(
    val b: T,
    val c: Boolean,
) : ViewSizeResolver<T> {

    override fun a(): T = b

    override fun e(): Boolean = c

    override suspend fun size(): Size {
        // Fast path: the view is already measured.
        h_2.a(this)?.let { size -> return size }

        // Slow path: wait for the view to be laid out.
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = b.viewTreeObserver
            val preDrawListener = i_2(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // On cancellation, the listener is removed from the captured observer while it is
            // still alive, and from the view's current observer otherwise, because a dead
            // ViewTreeObserver throws when used.
            continuation.invokeOnCancellation {
                val observer = if (viewTreeObserver.isAlive) {
                    viewTreeObserver
                } else {
                    b.viewTreeObserver
                }
                observer.removePreDrawListenerSafe(preDrawListener)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is e_2<*> && b == other.b && c == other.c
    }

    override fun hashCode(): Int = b.hashCode() * 31 + c.hashCode()
}

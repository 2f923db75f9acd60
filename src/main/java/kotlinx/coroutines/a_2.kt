/*
 * Base for coroutines that serve as their own Continuation: the context is the parent context plus
 * this object, resumeWith turns each result into a state handed to k0 and then F, and o0 routes a
 * final state to the v0 or w0 hook. x0 launches a suspend block with this object as its
 * completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

import coroutine.util.CoroutineStarter
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.internal.ThreadContextKt

abstract class a_2<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : t1_2(active), Continuation<T>, g0_2 {
    @JvmField
    val c: CoroutineContext

    init {
        h0(parentContext.get(o1_2.b_2.a))
        // plus puts this object into its own context, replacing any parent element under the same
        // key; h0 runs before this, while c is not yet set.
        c = parentContext.plus(this)
    }

    final override val context: CoroutineContext get() = c

    final override val coroutineContext: CoroutineContext get() = c

    override fun b(): Boolean = super.b()

    final override fun P(): String = javaClass.simpleName + " was cancelled"

    final override fun g0(e: CompletionHandlerException) {
        e0_2.a(c, e)
    }

    override fun l0(): String = super.l0()

    final override fun resumeWith(result: Result<T>) {
        val e = result.exceptionOrNull()
        // Failures are wrapped in y_2 with false; successes pass their value unwrapped.
        val state = k0(if (e != null) y_2(e, false) else result.getOrNull())
        // When k0 answers u1_2.b, F is skipped.
        if (state === u1_2.b) return
        F(state)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun o0(state: Any?) {
        // Any state that is not y_2 is taken as the success value; the handled flag is true when
        // y_2.b reads nonzero.
        if (state is y_2) v0(state.a, y_2.b.get(state) != 0) else w0(state as T)
    }

    open fun v0(cause: Throwable, handled: Boolean) {}

    open fun w0(value: T) {}

    // starts the block on this coroutine as selected by the ordinal of the start mode
    fun x0(start: CoroutineStart, receiver: a_2<T>, function: suspend a_2<T>.() -> T) {
        // Branches on the ordinal, so it depends on the declaration order of CoroutineStart's
        // constants; ordinal 1 starts nothing here.
        when (start.ordinal) {
            0 -> CoroutineStarter.startCancellable(function, receiver, this)
            1 -> {}
            2 -> function.startCoroutine(receiver, this)
            3 -> {
                // runs the block in the calling thread until its first suspension
                val continuation = probeCoroutineCreated(this)
                val value = try {
                    val ctx = c
                    val oldValue = ThreadContextKt.c(ctx, null)
                    try {
                        // Runs the block directly in this thread, bypassing the dispatcher, until
                        // it suspends or returns.
                        function.startCoroutineUninterceptedOrReturn(receiver, continuation)
                    } finally {
                        ThreadContextKt.a(ctx, oldValue)
                    }
                } catch (e: Throwable) {
                    // A synchronous throw completes this coroutine as failed instead of reaching
                    // the caller.
                    continuation.resumeWith(Result.failure(e))
                    return
                }
                if (value === COROUTINE_SUSPENDED) return
                @Suppress("UNCHECKED_CAST")
                continuation.resumeWith(Result.success(value as T))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

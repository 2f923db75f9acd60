/*
 * Starts a suspend block with a receiver directly on this continuation, without dispatching, and
 * returns either a result or the suspension marker.
 */
package coroutine.util

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.x_2
import kotlinx.coroutines.u1_2
import kotlinx.coroutines.y_2

fun <T, R> x_2<T>.runInScope(param: R, block: suspend R.() -> T): Any? {
    val startResult = try {
        block.startCoroutineUninterceptedOrReturn(param, this)
    } catch (e: Throwable) {
        // A throw during start is wrapped so that it reaches the same state handling as a returned
        // value.
        y_2(e, false)
    }

    if (startResult === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val state = k0(startResult)
    return if (state !== u1_2.b) {
        // A wrapped failure is rethrown; any other state is passed to u1_2.a.
        when (state) {
            is y_2 -> throw state.a
            else -> u1_2.a(state)
        }
    } else {
        COROUTINE_SUSPENDED
    }
}

package coroutine.util;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.j_2;

/**
 * Utility class to start coroutines.
 */
public final class CoroutineStarter {
    /**
     * Creates and starts a coroutine.
     *
     * @param coroutine The coroutine function to be called.
     * @param receiver  The receiver to be passed to the coroutine function.
     * @param completed The continuation that should receive the result or failure.
     */
    public static void startCoroutine(Function2 coroutine, kotlinx.coroutines.a_2 receiver, kotlinx.coroutines.a_2 completed) {
        try {
            // Creation and interception sit inside the try, so a failure while building the
            // coroutine reaches the completion just like a failure while starting it.
            Continuation continuation = IntrinsicsKt.intercepted(
                    IntrinsicsKt.createCoroutineUnintercepted(coroutine, receiver, completed)
            );
            Result.Companion companion = Result.Companion;
            // The first resume carries Unit; the coroutine's final result or failure is later
            // delivered to completed.
            j_2.a(continuation, Result.constructor_impl(Unit.INSTANCE), null);
        } catch (Throwable error) {
            // The failure is reported to the completion before being rethrown.
            Result.Companion companion = Result.Companion;
            completed.resumeWith(Result.constructor_impl(ResultKt.createFailure(error)));
            throw error;
        }
    }
}

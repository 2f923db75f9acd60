/*
 * Adapts one wrapped object to three callback interfaces. The Consumer and Function calls cast it
 * to a Kotlin function and invoke it, while the Continuation forwards a finished task into a
 * TaskCompletionSource and returns null.
 */
package ru.telvolin.paysdk.presentation.init

import autopayment.AutoPayment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Wraps either a function (for mapping and consuming) or a completion source that receives a task's outcome.
class TaskCompletionAdapter(
    val wrapped: Any?,
    arity: Int
) : Consumer<Any?>, Function<Any?, AutoPayment>, Continuation<Any?, Any?> {

    override fun accept(p1: Any?) = (wrapped as Function1<Any?, Unit>).invoke(p1)

    override fun apply(p1: Any) = (wrapped as Function1<Any?, AutoPayment>).invoke(p1)

    override fun then(task: Task<Any?>): Any? {
        val source: TaskCompletionSource<Any?> = wrapped as TaskCompletionSource<Any?>
        with(task!!) {
            // The try-set calls leave an already completed source unchanged. A task that is
            // neither successful nor carries an exception sets nothing on the source.
            if (isSuccessful) source.trySetResult(result) else
                if (exception != null) source.trySetException(exception!!)
        }

        return null
    }
}

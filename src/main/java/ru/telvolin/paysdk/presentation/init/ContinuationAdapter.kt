/*
 * Adapts one wrapped object to three callback interfaces: as a Continuation it counts down a
 * CountDownLatch and returns null, while as an RxJava Function or Consumer it casts the wrapped
 * value to a Kotlin function and calls it.
 */
package ru.telvolin.paysdk.presentation.init

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.CountDownLatch
import ru.telvolin.paysdkcore.domain.model.entry.EntryPoints

// Wraps either a function (for mapping and consuming) or a latch released when a task completes.
class ContinuationAdapter(
    val wrapped: Any?,
    arity: Int
) : Consumer<Any?>, Function<Any?, EntryPoints>, Continuation<Any?, Any?> {

    override fun then(task: Task<Any?>): Any? {
        // A wrapped object that is not a CountDownLatch throws ClassCastException here.
        val wrapped = wrapped as CountDownLatch
        wrapped.countDown()
        return null
    }

    override fun apply(p1: Any): EntryPoints = (wrapped as Function1<Any?, EntryPoints>).invoke(p1)

    override fun accept(p1: Any?) = (wrapped as Function1<Any?, Unit>).invoke(p1)
}

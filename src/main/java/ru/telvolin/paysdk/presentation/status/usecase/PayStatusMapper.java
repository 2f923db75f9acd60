/*
 * Adapts a Kotlin Function1 to an RxJava Function whose output is cast to UseCaseResult.
 */
package ru.telvolin.paysdk.presentation.status.usecase;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;
import result.UseCaseResult;

public final class PayStatusMapper implements Function {
    public final Function1 function;

    public PayStatusMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        StatusPayUseCaseImpl$statusPay$4 instance = StatusPayUseCaseImpl$statusPay$4.INSTANCE;
        // If the wrapped function returns another type, the cast throws ClassCastException and
        // apply fails.
        return (UseCaseResult) function.invoke(obj);
    }
}

/*
 * Adapts a Kotlin Function1 to an RxJava Function whose output is cast to UseCaseResult.
 */
package ru.telvolin.paysdk.presentation.topup.usecase;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;
import result.UseCaseResult;

public final class TopUpBalanceMapper implements Function {
    public final Function1 function;

    public TopUpBalanceMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        TopUpBalanceUseCaseImpl$getMtsDengiCardBalance$4 instance = TopUpBalanceUseCaseImpl$getMtsDengiCardBalance$4.INSTANCE;
        // A result of any other type throws ClassCastException, which an RxJava operator passes
        // downstream as an error.
        return (UseCaseResult) function.invoke(obj);
    }
}

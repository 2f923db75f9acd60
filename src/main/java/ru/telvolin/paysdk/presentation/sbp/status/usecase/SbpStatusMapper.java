/*
 * Adapts a Kotlin Function1 to an RxJava Function whose output is cast to UseCaseResult.
 */
package ru.telvolin.paysdk.presentation.sbp.status.usecase;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;
import result.UseCaseResult;

public final class SbpStatusMapper implements Function {
    public final Function1 function;

    public SbpStatusMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        SBPPayStatusUseCaseImpl$statusInvoice$4 instance = SBPPayStatusUseCaseImpl$statusInvoice$4.INSTANCE;
        // A result of any other type throws ClassCastException, which an RxJava operator passes
        // downstream as an error.
        return (UseCaseResult) function.invoke(obj);
    }
}

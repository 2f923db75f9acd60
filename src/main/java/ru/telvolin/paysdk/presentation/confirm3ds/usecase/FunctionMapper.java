/*
 * Wraps a Kotlin Function1 so RxJava operators can call it, forwarding each argument unchanged.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase;


import app.payment3.CardBinding;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

/** Adapts a Kotlin function to the mapper interface. */
public final class FunctionMapper implements Function {
    public final Function1 function;

    public FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        // A result that is not a CardBinding throws ClassCastException here; null passes.
        return (CardBinding) function.invoke(o);
    }
}

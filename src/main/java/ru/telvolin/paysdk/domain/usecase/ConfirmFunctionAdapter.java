package ru.telvolin.paysdk.domain.usecase;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import io.reactivex.SingleSource;

public final class ConfirmFunctionAdapter implements Function {
    public final Function1 function;

    public ConfirmFunctionAdapter(Function1 mapper) {
        this.function = mapper;
    }

    @Override
    public final Object apply(Object p0) {
        // Throws ClassCastException if the function returns anything but a SingleSource;
        // null passes through.
        return (SingleSource) this.function.invoke(p0);
    }
}

package ru.telvolin.paysdk.domain.usecase;

import functions.Mapper;

import kotlin.jvm.functions.Function1;

import reactive.SingleResultSource;

public final class LoyaltyFunctionAdapter implements Mapper {
    public final Function1 function;

    public LoyaltyFunctionAdapter(Function1 mapper) {
        this.function = mapper;
    }

    @Override
    public final Object apply(Object p0) {
        // Throws ClassCastException if the function returns anything but a SingleResultSource;
        // null passes through.
        SingleResultSource invoke = (SingleResultSource) this.function.invoke(p0);
        return invoke;
    }
}

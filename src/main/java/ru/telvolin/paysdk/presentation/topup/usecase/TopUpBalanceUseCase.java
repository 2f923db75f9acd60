package ru.telvolin.paysdk.presentation.topup.usecase;

import io.reactivex.internal.operators.observable.j_2;

import org.jetbrains.annotations.NotNull;

public interface TopUpBalanceUseCase {

    /**
     * Declared non-null, so callers can subscribe without a null check.
     */
    @NotNull
    j_2 getBalanceObservable();
}

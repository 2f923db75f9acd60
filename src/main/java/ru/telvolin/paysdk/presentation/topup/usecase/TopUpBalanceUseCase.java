package ru.telvolin.paysdk.presentation.topup.usecase;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface TopUpBalanceUseCase {

    /**
     * Declared non-null, so callers can subscribe without a null check.
     */
    @NotNull
    Observable getBalanceObservable();
}

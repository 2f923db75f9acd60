package ru.telvolin.paysdk.presentation.status.usecase;

import io.reactivex.internal.operators.observable.j_2;

import org.jetbrains.annotations.NotNull;

public interface PayStatusUseCase {

    /**
     * Declared non-null, so callers can subscribe without a null check.
     */
    @NotNull
    j_2 getStatusObservable();
}

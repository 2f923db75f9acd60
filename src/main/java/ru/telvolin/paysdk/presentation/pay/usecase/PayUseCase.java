package ru.telvolin.paysdk.presentation.pay.usecase;

import io.reactivex.internal.operators.single.e_2;

import org.jetbrains.annotations.NotNull;

public interface PayUseCase {

    /**
     * pay takes a non-null String and is declared never to return null.
     */
    @NotNull
    e_2 pay(@NotNull String pan);
}

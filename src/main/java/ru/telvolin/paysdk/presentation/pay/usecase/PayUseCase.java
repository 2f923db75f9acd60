package ru.telvolin.paysdk.presentation.pay.usecase;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface PayUseCase {

    /**
     * pay takes a non-null String and is declared never to return null.
     */
    @NotNull
    Single pay(@NotNull String pan);
}

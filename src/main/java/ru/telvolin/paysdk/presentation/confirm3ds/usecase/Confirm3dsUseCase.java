package ru.telvolin.paysdk.presentation.confirm3ds.usecase;

import io.reactivex.internal.operators.single.e_2;

import org.jetbrains.annotations.NotNull;

public interface Confirm3dsUseCase {

    /**
     * Both operations take no nullable input and are declared never to return null.
     */
    @NotNull e_2 loadConfirmation();

    @NotNull e_2 confirmPayment(@NotNull String result);
}

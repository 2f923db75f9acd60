/*
 * Declares loading and String-based confirming as two untyped RxJava Singles.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface Confirm3dsUseCase {

    @NotNull Single loadConfirmation();

    @NotNull Single confirmPayment(@NotNull String result);
}

/*
 * Contract that sends a phone request and returns an untyped RxJava Single.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface PhoneRequestUseCase {
    @NotNull
    io.reactivex.Single requestPhone(@NotNull String phone);
}

/*
 * Contract that requests simple refill initialization for a service token and an optional phone.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface ServiceRequestUseCase {
    @NotNull
    io.reactivex.Single getSimpleInitRefill(@NotNull String serviceToken, String phoneNumber);
}

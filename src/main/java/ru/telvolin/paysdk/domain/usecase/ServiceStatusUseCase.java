/*
 * Contract that checks a service status by identifier, with an optional phone.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface ServiceStatusUseCase {
    @NotNull
    io.reactivex.Single checkStatus(@NotNull String serviceId, String phone);
}

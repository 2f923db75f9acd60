package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface ServiceRequestUseCase {
    @NotNull
    io.reactivex.Single requestService(@NotNull String serviceId, String paymentId);
}

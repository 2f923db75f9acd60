package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface ServiceRequestUseCase {
    @NotNull
    io.reactivex.internal.operators.single.e_2 requestService(@NotNull String serviceId, String paymentId);
}

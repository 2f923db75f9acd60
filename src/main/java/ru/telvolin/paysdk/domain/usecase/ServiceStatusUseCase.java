package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface ServiceStatusUseCase {
    @NotNull
    io.reactivex.internal.operators.single.a_2 checkStatus(@NotNull String serviceId, String phone);
}

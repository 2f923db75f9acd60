package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface PhoneRequestUseCase {
    @NotNull
    io.reactivex.internal.operators.single.e_2 requestPhone(@NotNull String phone);
}

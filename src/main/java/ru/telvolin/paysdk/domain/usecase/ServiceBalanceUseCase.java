package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface ServiceBalanceUseCase {
    @NotNull
    io.reactivex.internal.operators.single.e_2 loadBalance(String phone);
}

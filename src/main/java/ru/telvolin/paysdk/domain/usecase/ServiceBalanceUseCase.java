package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface ServiceBalanceUseCase {
    @NotNull
    io.reactivex.Single loadBalance(String phone);
}

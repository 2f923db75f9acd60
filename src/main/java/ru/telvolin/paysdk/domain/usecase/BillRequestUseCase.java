package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface BillRequestUseCase {
    /**
     * billId is required; the result arrives through the returned reactive single, not on return.
     */
    @NotNull
    io.reactivex.Single requestBill(@NotNull String billId);
}

/*
 * Contract that asynchronously loads a list of bank infos for a bill identifier.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface BillRequestUseCase {
    @NotNull
    io.reactivex.Single<java.util.List<ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo>> requestBill(@NotNull String billId);
}

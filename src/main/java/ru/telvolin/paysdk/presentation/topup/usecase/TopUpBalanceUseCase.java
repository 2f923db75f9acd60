/*
 * Exposes a balance as a non-null RxJava Observable of PaymentToolBalance.
 */
package ru.telvolin.paysdk.presentation.topup.usecase;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.PaymentToolBalance;

public interface TopUpBalanceUseCase {

    @NotNull
    Observable<PaymentToolBalance> getBalanceObservable();
}

/*
 * Supplies bank launch data: a BankStartAction, which is not marked @NotNull and so may be null,
 * and a non-null Observable of PaymentOutcome.
 */
package ru.telvolin.paysdk.presentation.sbp.status.usecase;

import io.reactivex.Observable;
import payment.success.PaymentOutcome;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction;

public interface SbpBankStartUseCase {

    BankStartAction getBankStartAction();

    @NotNull
    Observable<PaymentOutcome> getStartObservable();
}

package ru.telvolin.paysdk.presentation.sbp.status.usecase;

import io.reactivex.internal.operators.observable.j_2;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction;

public interface SbpBankStartUseCase {

    /**
     * Unlike getStartObservable, this is not annotated, so the action may be null.
     */
    BankStartAction getBankStartAction();

    @NotNull
    j_2 getStartObservable();
}

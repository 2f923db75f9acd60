package ru.telvolin.paysdk.presentation.topup;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

/**
 * Contract for the top-up screen. Balance, success and error reach the view as events.
 */
public interface TopUpViewModel {

    void onBack();

    void onClose();

    @NotNull
    SingleLiveEvent getBalanceEvent();

    @NotNull
    SingleLiveEvent getSuccessEvent();

    @NotNull
    SingleLiveEvent getErrorEvent();

    void onStart();

}

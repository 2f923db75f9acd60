package ru.telvolin.paysdk.presentation.paymenttools;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface PaymentToolsHandler {

    void showStep(int step);

    @NotNull
    SingleLiveEvent getCloseEvent();

    @NotNull
    SingleLiveEvent getErrorEvent();

    void onBack();

    void onClose();

    @NotNull
    SingleLiveEvent getBackEvent();

    void onStart();

    @NotNull
    SingleLiveEvent getTitleEvent();

    void onContinue();
}

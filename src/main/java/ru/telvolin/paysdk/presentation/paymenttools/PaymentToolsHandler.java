/*
 * Contract between the payment-tools screen and its logic. The view reports onStart, onBack,
 * onClose, onContinue and showStep, and observes SingleLiveEvent streams carrying
 * SimplePaymentMethods on close, a PaymentScenarioType on error, a Boolean on back and a result
 * message for the title.
 */
package ru.telvolin.paysdk.presentation.paymenttools;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.contracts.MTSPayResultMessage;
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType;
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface PaymentToolsHandler {

    /**
     * The step is a plain int, and the contract sets no range or order for it.
     */
    void showStep(int step);

    @NotNull
    SingleLiveEvent<SimplePaymentMethods> getCloseEvent();

    @NotNull
    SingleLiveEvent<PaymentScenarioType> getErrorEvent();

    void onBack();

    void onClose();

    @NotNull
    SingleLiveEvent<Boolean> getBackEvent();

    void onStart();

    @NotNull
    SingleLiveEvent<MTSPayResultMessage> getTitleEvent();

    void onContinue();
}

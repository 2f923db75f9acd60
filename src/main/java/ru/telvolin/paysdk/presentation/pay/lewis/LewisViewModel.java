/*
 * Declares a payment-screen view model contract whose events carry concrete types. They are a
 * BigDecimal data value, PaymentMethodState errors, an Integer button value, a result message on
 * loadingEvent, a default amount item, a String limit, an MTSPayError on progressEvent and a
 * text-links state. The view feeds in an amount, a String message through setCode and min/max
 * flags, and triggers start, calculate, submit, cancel and clear.
 */
package ru.telvolin.paysdk.presentation.pay.lewis;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

import app.payment.PayTextLinksState;
import app.payment.PaymentItem;
import app.payment.PaymentMethodState;
import ru.telvolin.paysdk.contracts.MTSPayResultMessage;
import ru.telvolin.paysdkcore.data.contracts.MTSPayError;

import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface LewisViewModel {

    //region события
    @NotNull SingleLiveEvent<Boolean> finishEvent();

    @NotNull SingleLiveEvent<String> navigationEvent();

    @NotNull SingleLiveEvent<BigDecimal> dataEvent();

    @NotNull SingleLiveEvent<PaymentMethodState> errorEvent();

    @NotNull SingleLiveEvent<Boolean> messageEvent();

    @NotNull SingleLiveEvent<Integer> buttonEvent();

    @NotNull SingleLiveEvent<MTSPayResultMessage> loadingEvent();

    @NotNull SingleLiveEvent<Boolean> stateEvent();

    @NotNull SingleLiveEvent<PaymentItem.DefaultAmountItem> amountEvent();

    @NotNull SingleLiveEvent<String> limitEvent();

    @NotNull SingleLiveEvent<MTSPayError> progressEvent();

    @NotNull SingleLiveEvent<PayTextLinksState> viewStateEvent();
    //endregion

    //region пользовательский ввод
    void setAmount(@NotNull BigDecimal amount);

    void setCode(@NotNull String message);

    /**
     * The two booleans are positional, minAmount first and maxAmount second, so swapped arguments
     * compile without error.
     */
    void setFlags(boolean minAmount, boolean maxAmount);
    //endregion

    //region действия
    void onStart();

    void onCalculate();

    void submit();

    void onCancel();

    boolean isReady();

    void clear();
    //endregion
}

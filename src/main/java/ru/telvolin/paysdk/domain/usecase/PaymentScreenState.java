/*
 * Contract for payment screen state: widget and scenario types, loading and completed flags, the
 * current payment item, a state-flow setter and a bank start action entry point.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import app.payment.PaymentItem;

import ru.telvolin.paysdk.contracts.MTSPayWidgetType;
import ru.telvolin.paysdk.presentation.model.internal.SbpStateFlow;
import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction;
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType;

public interface PaymentScreenState {
    @NotNull
    MTSPayWidgetType getWidgetType();

    @NotNull
    PaymentScenarioType getScenarioType();

    boolean isLoading();

    boolean isCompleted();

    /**
     * Returns a non-null payment item derived from the given item, an integer status and a
     * saved-card flag.
     */
    @NotNull
    PaymentItem mapPaymentFlow(@NotNull PaymentItem paymentItem,
                               int status,
                               boolean hasSavedCard);

    @NotNull
    PaymentItem getPaymentItem();

    void setSbpState(@NotNull SbpStateFlow sbpState);

    /**
     * The start action has no non-null annotation, unlike the other parameters here.
     */
    void startBankAction(BankStartAction startBankAction);
}

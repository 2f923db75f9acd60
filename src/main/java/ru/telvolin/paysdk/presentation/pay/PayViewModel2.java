/*
 * Declares the contract of a card payment form's view model. Every event getter returns an untyped
 * SingleLiveEvent, so observers must cast the values they receive. The events cover navigation,
 * confirmation, amounts and fees, promo and loyalty data, card field states, errors, loading and
 * closing. The input side takes the card form type and keyboard state, card field values, amounts,
 * promo structures, email and the save-card choice, and fires submit, back, cancel and other
 * actions.
 */
package ru.telvolin.paysdk.presentation.pay;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.promo.CardPromoStructure;
import ru.telvolin.paysdkuikit.InputCardFormType;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface PayViewModel2 {

    //region навигация
    @NotNull SingleLiveEvent getNavigationEvent();

    @NotNull SingleLiveEvent getConfirmEvent();
    //endregion

    //region события
    @NotNull SingleLiveEvent getFeeEvent();

    @NotNull SingleLiveEvent getTotalEvent();

    @NotNull SingleLiveEvent getPromoEvent();

    @NotNull SingleLiveEvent getLimitEvent();

    @NotNull SingleLiveEvent getAmountEvent();

    @NotNull SingleLiveEvent getDmsEvent();

    @NotNull SingleLiveEvent getCvvEvent();

    @NotNull SingleLiveEvent getCardNumberEvent();

    @NotNull SingleLiveEvent getDataEvent();

    @NotNull SingleLiveEvent getValidityEvent();

    @NotNull SingleLiveEvent getStateEvent();

    @NotNull SingleLiveEvent getErrorEvent();

    @NotNull SingleLiveEvent getBannerEvent();

    @NotNull SingleLiveEvent getHintEvent();

    @NotNull SingleLiveEvent getLoadingEvent();

    @NotNull SingleLiveEvent getCardIssueEvent();

    @NotNull SingleLiveEvent getSaveEvent();

    @NotNull SingleLiveEvent getRebillEvent();

    /**
     * The name ends in Mode rather than Event, yet like its neighbours it returns a
     * SingleLiveEvent.
     */
    @NotNull SingleLiveEvent getErrorMode();

    @NotNull SingleLiveEvent getSuccessEvent();

    @NotNull SingleLiveEvent getConfigEvent();

    @NotNull SingleLiveEvent getCurrencyEvent();

    @NotNull SingleLiveEvent getAmountChangeEvent();

    @NotNull SingleLiveEvent getFeeChangeEvent();

    @NotNull SingleLiveEvent getBonusEvent();

    @NotNull SingleLiveEvent getCardTypeEvent();

    @NotNull SingleLiveEvent getExpiryEvent();

    @NotNull SingleLiveEvent getProgressEvent();

    @NotNull SingleLiveEvent getBalanceEvent();

    @NotNull SingleLiveEvent getAccessEvent();

    @NotNull SingleLiveEvent getDiscountEvent();

    @NotNull SingleLiveEvent getCashbackEvent();

    @NotNull SingleLiveEvent getCommissionEvent();

    @NotNull SingleLiveEvent getKeyboardEvent();

    @NotNull SingleLiveEvent getCloseEvent();
    //endregion

    //region пользовательский ввод
    void showSummary();
    void setSelection(int field, @NotNull String selection);
    void onTapSubmit();
    void setSaveCard(boolean isSaveCard);
    void onPaymentStart();

    void setLoading(boolean isLoading);
    void setEnabled(boolean isEnabled);

    void showCardForm();
    /**
     * setCardForm takes the form type together with a keyboard flag, while setCardFormType below
     * takes the type alone.
     */
    void setCardForm(@NotNull InputCardFormType cardFormType, boolean hasKeyboard);
    void setCardFormType(@NotNull InputCardFormType cardFormType);
    void applyPromo(@NotNull CardPromoStructure promoInfo);
    void removePromo(@NotNull CardPromoStructure promoInfo);
    void fillCardFields(@NotNull String pan, @NotNull String exp, @NotNull String cvc,
                        @NotNull String name, @NotNull String email);
    void onCardScan();
    void clearCard();
    void setVisible(boolean isVisible);
    void setAmount(@NotNull BigDecimal amount);
    void onCardSaved();
    void validate();
    void onAmountChanged(@NotNull BigDecimal amount);
    /**
     * isValid is the only member returning something other than void or an event, giving a
     * synchronous boolean instead of a published one.
     */
    boolean isValid();

    void clear();
    void reset();

    void onStart();
    void onLoyaltyClick();
    void onSubmitClick();
    void onCardClear();
    void onCancel();
    void onRecurrence();
    void onBack();
    void onDone();
    void onPromoClick();
    void setEmail(@NotNull String email);
    //endregion
}

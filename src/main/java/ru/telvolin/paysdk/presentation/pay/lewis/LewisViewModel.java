package ru.telvolin.paysdk.presentation.pay.lewis;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface LewisViewModel {

    //region события
    @NotNull SingleLiveEvent getFinishEvent();

    @NotNull SingleLiveEvent getNavigationEvent();

    @NotNull SingleLiveEvent getDataEvent();

    @NotNull SingleLiveEvent getErrorEvent();

    @NotNull SingleLiveEvent getMessageEvent();

    @NotNull SingleLiveEvent getButtonEvent();

    @NotNull SingleLiveEvent getLoadingEvent();

    @NotNull SingleLiveEvent getStateEvent();

    @NotNull SingleLiveEvent getAmountEvent();

    @NotNull SingleLiveEvent getLimitEvent();

    @NotNull SingleLiveEvent getProgressEvent();

    @NotNull SingleLiveEvent getResultEvent();
    //endregion

    //region пользовательский ввод
    void setAmount(@NotNull BigDecimal amount);

    void setCode(@NotNull String message);

    /**
     * The two flags are independent booleans, so both may be true at once. The contract sets no
     * rule between them.
     */
    void setFlags(boolean minAmount, boolean maxAmount);
    //endregion

    //region действия
    void onStart();

    void onCalculate();

    void submit();

    void onCancel();

    /**
     * Returns a primitive boolean, so callers always get a definite answer.
     */
    boolean isReady();

    void clear();
    //endregion
}

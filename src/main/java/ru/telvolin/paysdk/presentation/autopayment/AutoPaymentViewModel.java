package ru.telvolin.paysdk.presentation.autopayment;

import java.math.BigDecimal;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface AutoPaymentViewModel {

    //region навигация
    @NotNull SingleLiveEvent getNavigationEvent();
    void openDatePicker();

    //endregion

    //region события
    @NotNull SingleLiveEvent getLimitEvent();
    @NotNull SingleLiveEvent getAmountErrorEvent();
    @NotNull SingleLiveEvent getPeriodEvent();
    @NotNull SingleLiveEvent getDateEvent();
    @NotNull SingleLiveEvent getCardEvent();
    @NotNull SingleLiveEvent getProgressEvent();
    @NotNull SingleLiveEvent getMessageEvent();
    @NotNull SingleLiveEvent getButtonEvent();
    @NotNull SingleLiveEvent getSuccessEvent();
    //endregion

    //region пользовательский ввод
    void setLimit(@NotNull BigDecimal amount);
    void setFee(@NotNull BigDecimal fee);
    void setMaxAmount(@NotNull BigDecimal max);
    void setMinAmount(@NotNull BigDecimal min);
    void selectPeriod(int index);
    void setStartDate(Calendar calendar);
    //endregion

    //region действия
    void onStart();
    void onNext();
    void onBackClick();
    void showSummary();
    void onConfirmClick();
    void onSubmit();
    void onRetry();
    void onCancel();
    void clear();
    void onCloseClick();
    void onAmountClick();
    //endregion
}

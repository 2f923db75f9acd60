/*
 * Declares what an auto-payment setup screen's view model offers its view. The view observes
 * one-shot SingleLiveEvent streams: navigation with a list of AutoPaymentParams, amount errors,
 * visibility flags, progress, messages, the selected index and the resulting AutoPaymentInfo. It
 * passes back amounts, a period index, a start date and screen actions through void methods. The
 * interface itself fixes no order of calls.
 */
package ru.telvolin.paysdk.presentation.autopayment;

import java.math.BigDecimal;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;
import java.util.List;
import app.autopayment.AutoPaymentInfo;
import ru.telvolin.paysdk.contracts.MTSPayResultMessage;
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams;

public interface AutoPaymentViewModel {

    //region навигация
    @NotNull SingleLiveEvent<List<AutoPaymentParams>> navigationEvent();
    void openDatePicker();

    //endregion

    //region события
    @NotNull SingleLiveEvent<Calendar> limitEvent();
    /**
     * Amount errors arrive as an AutoPaymentParams value, while general messages come through
     * messageEvent.
     */
    @NotNull SingleLiveEvent<AutoPaymentParams> amountErrorEvent();
    @NotNull SingleLiveEvent<Boolean> periodEvent();
    @NotNull SingleLiveEvent<Boolean> dateEvent();
    @NotNull SingleLiveEvent<Boolean> cardEvent();
    @NotNull SingleLiveEvent<Boolean> progressEvent();
    @NotNull SingleLiveEvent<MTSPayResultMessage> messageEvent();
    @NotNull SingleLiveEvent<Integer> selectedIndexEvent();
    @NotNull SingleLiveEvent<AutoPaymentInfo> successEvent();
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
    void reset();
    void onBackClick();
    void showSummary();
    void hideKeyboard();
    void onSubmit();
    void onRetry();
    void onCancel();
    void clear();
    void onCloseClick();
    void onLimitInfoClick();
    //endregion
}

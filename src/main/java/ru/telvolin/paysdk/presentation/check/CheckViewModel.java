/*
 * Declares the view model contract for a check screen. The view observes fiscal data on the error
 * event, a fiscal type, loading, state and result flags. It supplies a phone, a code and an
 * attempt number, and triggers start, retry, reset and close.
 */
package ru.telvolin.paysdk.presentation.check;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.model.internal.FiscalType;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;
import ru.telvolin.paysdk.presentation.model.internal.FiscalData;

public interface CheckViewModel {

    //region события
    @NotNull SingleLiveEvent<FiscalData> getErrorEvent();
    @NotNull SingleLiveEvent<Boolean> getLoadingEvent();
    @NotNull SingleLiveEvent<FiscalType> getDataEvent();
    @NotNull SingleLiveEvent<Boolean> getStateEvent();
    @NotNull SingleLiveEvent<Boolean> getResultEvent();
    //endregion

    //region пользовательский ввод
    void setPhone(@NotNull String phone);

    void setCode(@NotNull String code);

    void setAttempt(int attempt);
    //endregion

    //region действия
    void onStart();

    void retry();

    void reset();

    void onClose();
    //endregion
}

package ru.telvolin.paysdk.presentation.check;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

/**
 * Contract for the check screen. Phone and code must be non-null, while setAttempt takes a plain
 * int with no declared range.
 */
public interface CheckViewModel {

    //region события
    @NotNull SingleLiveEvent getErrorEvent();
    @NotNull SingleLiveEvent getLoadingEvent();
    @NotNull SingleLiveEvent getDataEvent();
    @NotNull SingleLiveEvent getStateEvent();
    @NotNull SingleLiveEvent getResultEvent();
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

    void clear();
    //endregion
}

package ru.telvolin.paysdk.presentation.otp;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

/**
 * Contract for this screen. Phone and code are the only inputs and must be non-null. The
 * lifecycle, timer, resend and cancel actions take no arguments.
 */
public interface OtpViewModel {

    //region навигация
    @NotNull SingleLiveEvent getNavigationEvent();
    @NotNull SingleLiveEvent getFinishEvent();
    //endregion

    //region события
    @NotNull SingleLiveEvent getErrorEvent();
    @NotNull SingleLiveEvent getHintEvent();
    @NotNull SingleLiveEvent getLoadingEvent();
    @NotNull SingleLiveEvent getCodeEvent();
    @NotNull SingleLiveEvent getResendEvent();
    @NotNull SingleLiveEvent getTimerEvent();
    @NotNull SingleLiveEvent getSuccessEvent();
    //endregion

    //region пользовательский ввод
    void setPhone(@NotNull String phone);
    void setCode(@NotNull String code);

    void onStart();
    void onPause();
    void startTimer();
    void resendCode();
    void cancel();
    //endregion
}

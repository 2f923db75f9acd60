/*
 * Declares the view model contract for a one-time-code screen. The view sets a phone and code and
 * drives start, pause, timer, resend and cancel. It observes error and navigation events typed as
 * MTSPayError, hint and code strings, loading and finish flags, an Integer timer value, resend
 * responses and a success message.
 */
package ru.telvolin.paysdk.presentation.otp;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;
import autopayment.AutoPaymentCodeResponse;
import ru.telvolin.paysdk.contracts.MTSPayResultMessage;
import ru.telvolin.paysdkcore.data.contracts.MTSPayError;

public interface OtpViewModel {

    //region навигация
    @NotNull SingleLiveEvent<MTSPayError> navigationEvent();
    @NotNull SingleLiveEvent<Boolean> finishEvent();
    //endregion

    //region события
    @NotNull SingleLiveEvent<MTSPayError> errorEvent();
    @NotNull SingleLiveEvent<String> hintEvent();
    @NotNull SingleLiveEvent<Boolean> loadingEvent();
    @NotNull SingleLiveEvent<String> codeEvent();
    @NotNull SingleLiveEvent<AutoPaymentCodeResponse> resendEvent();
    @NotNull SingleLiveEvent<Integer> timerEvent();
    @NotNull SingleLiveEvent<MTSPayResultMessage> successEvent();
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

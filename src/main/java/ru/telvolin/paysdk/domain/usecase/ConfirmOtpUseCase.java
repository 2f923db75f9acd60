/*
 * Contract for an OTP confirmation step. It loads and resends a code request, sends an OTP for an
 * auto-payment, and verifies an OTP into confirmation info, each through an RxJava Single. It also
 * holds three listener values, each typed by one of those results.
 */
package ru.telvolin.paysdk.domain.usecase;

import autopayment.AutoPaymentCodeResponse;
import autopayment.AutoPayment;
import payment.confirm2.ConfirmInfo;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP;

public interface ConfirmOtpUseCase {
    @NotNull
    io.reactivex.Single<AutoPaymentCodeResponse> loadConfirmOtp();
    @NotNull
    io.reactivex.Single<AutoPayment> sendOtp(@NotNull String otp);

    @NotNull
    io.reactivex.Single<ConfirmInfo> verifyOtp(@NotNull String otp);

    @NotNull
    io.reactivex.Single<AutoPaymentCodeResponse> resendOtp();

    ConfirmOTP getConfirmOtp();

    void setFirstListener(@NotNull ConfirmInfo listener);

    void setSecondListener(@NotNull AutoPaymentCodeResponse listener);

    void setThirdListener(@NotNull AutoPayment listener);
}

/*
 * Contract that requests auto-payment info through an RxJava Single for an enabled flag. It also
 * stores an auto-payment status and an OTP confirmation, and reports whether an auto-payment
 * exists and is enabled.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import autopayment.AutoPaymentInfo;

import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType;
import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP;

public interface AutoPaymentUseCase {
    @NotNull
    io.reactivex.Single<AutoPaymentInfo> requestAutoPayment(boolean enabled);

    void setAutoPaymentStatus(@NotNull AutoPaymentStatusType status);

    void resetAutoPayment();

    boolean hasAutoPayment();

    boolean isAutoPaymentEnabled();

    void setConfirmOtp(@NotNull ConfirmOTP otp);
}

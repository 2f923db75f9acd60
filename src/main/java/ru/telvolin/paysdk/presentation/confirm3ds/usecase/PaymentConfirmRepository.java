/*
 * Declares the repository behind payment confirmation. It stores a PaymentConfirmInputType through
 * a setter and getter, exposes the current PaymentProcessConfirmInfo and saves a
 * PaymentSuccessResult. It also offers two raw-Single calls that confirm either by input type or
 * by a String code.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult;
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmInputType;
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmInfo;

public interface PaymentConfirmRepository {

    void saveResult(PaymentSuccessResult result);

    void setInputType(PaymentConfirmInputType inputType);

    PaymentConfirmInputType getInputType();

    @NotNull
    PaymentProcessConfirmInfo getProcessInfo();

    @NotNull
    Single confirm(@NotNull PaymentConfirmInputType result);

    @NotNull
    Single confirmWithCode(@NotNull String code);
}

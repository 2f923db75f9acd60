package ru.telvolin.paysdk.presentation.confirm3ds.usecase;

import io.reactivex.internal.operators.single.e_2;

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
    e_2 confirm(@NotNull PaymentConfirmInputType result);

    @NotNull
    e_2 confirmWithCode(@NotNull String code);
}

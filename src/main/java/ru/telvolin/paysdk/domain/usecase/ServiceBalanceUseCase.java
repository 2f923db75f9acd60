/*
 * Contract that starts a payment process for a session identifier and returns process data
 * asynchronously.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import payment.process.PaymentProcessData;

public interface ServiceBalanceUseCase {
    @NotNull
    io.reactivex.Single<PaymentProcessData> startPaymentProcess(String sessionId);
}

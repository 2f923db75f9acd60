/*
 * Contract that builds payment parameters from a payment tool, optional fiscal data and cashback
 * settings.
 */
package ru.telvolin.paysdk.domain.usecase;

import payment.process.PaymentParams;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.model.internal.FiscalData;
import ru.telvolin.paysdkcore.domain.model.CashbackDirection;
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool;

public interface FiscalPaymentUseCase {
    /**
     * Fiscal data and the cashback amount may be null, being unannotated and boxed. The tool and
     * the cashback direction are non-null.
     */
    @NotNull
    PaymentParams createFiscalPayment(@NotNull PaymentMethodTool paymentTool,
                                      FiscalData fiscalData,
                                      Integer cashbackUseAmount,
                                      @NotNull CashbackDirection cashbackDirection);
}

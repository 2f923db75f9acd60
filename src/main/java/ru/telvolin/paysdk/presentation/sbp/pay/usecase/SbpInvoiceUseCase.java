package ru.telvolin.paysdk.presentation.sbp.pay.usecase;

import io.reactivex.internal.operators.observable.j_2;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo;

public interface SbpInvoiceUseCase {

    @NotNull
    j_2 createInvoice(String sum);

    /**
     * Unlike createInvoice, this return value is not annotated, so callers should handle a
     * possible null.
     */
    InvoiceCreateInfo getInvoiceInfo();

    void clearInvoice();
}

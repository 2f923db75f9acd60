/*
 * Invoice source for SBP payment. createInvoice turns a sum given as a String into an Observable
 * of InvoiceCreateInfo, while getInvoiceInfo lacks @NotNull and so may return null.
 */
package ru.telvolin.paysdk.presentation.sbp.pay.usecase;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo;

public interface SbpInvoiceUseCase {

    @NotNull
    Observable<InvoiceCreateInfo> createInvoice(String sum);

    InvoiceCreateInfo getInvoiceInfo();

    void clearInvoice();
}

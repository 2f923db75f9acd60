/*
 * Adapts a Kotlin Function1 to an RxJava Function, where id chooses whether the result is cast to
 * InvoiceCreateInfo or ConfirmedPayment.
 */
package ru.telvolin.paysdk.presentation.sbp.pay.usecase;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;
import app.payment2.ConfirmedPayment;
import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo;

public final class SbpInvoiceInfoMapper implements Function {
    /**
     * 0 picks the InvoiceCreateInfo cast, and every other value, negatives included, picks
     * ConfirmedPayment.
     */
    public final int id;
    /**
     * Called once per apply with the incoming item; a result of the wrong type makes apply throw
     * ClassCastException.
     */
    public final Function1 function;

    public SbpInvoiceInfoMapper(int id, Function1 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // id selects which wrapped function result type is produced
        switch (id) {
            case 0:
                return (InvoiceCreateInfo) function.invoke(obj);
            default:
                return (ConfirmedPayment) function.invoke(obj);
        }
    }
}

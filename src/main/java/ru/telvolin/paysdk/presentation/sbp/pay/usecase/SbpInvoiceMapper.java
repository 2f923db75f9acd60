/*
 * Adapts a Kotlin Function1 to an RxJava Function, where id chooses whether the result is cast to
 * UseCaseResult or InvoiceCreateInfo.
 */
package ru.telvolin.paysdk.presentation.sbp.pay.usecase;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;
import result.UseCaseResult;
import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo;

public final class SbpInvoiceMapper implements Function {
    /**
     * 0 casts to UseCaseResult, and any other value casts to InvoiceCreateInfo.
     */
    public final int id;
    /**
     * Invoked on each apply; a result of another type makes apply throw ClassCastException.
     */
    public final Function1 function;

    public SbpInvoiceMapper(int id, Function1 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // id selects which wrapped function result type is produced
        switch (id) {
            case 0:
                return (UseCaseResult) function.invoke(obj);
            default:
                return (InvoiceCreateInfo) function.invoke(obj);
        }
    }
}

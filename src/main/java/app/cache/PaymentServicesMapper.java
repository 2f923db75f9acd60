package app.cache;

import io.reactivex.functions.Function;


import kotlin.jvm.functions.Function1;

import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices;

/**
 * Adapts a Function1 to RxJava's Function by passing each apply call to the wrapped function.
 */
public final class PaymentServicesMapper implements Function {
    public final Function1 transform;

    public PaymentServicesMapper(Function1 function1) {
        this.transform = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // The result is cast to PaymentSimpleServices, so any other non-null type throws
        // ClassCastException.
        return (PaymentSimpleServices) this.transform.invoke(obj);
    }
}

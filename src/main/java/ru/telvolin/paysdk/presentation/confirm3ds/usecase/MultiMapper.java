/*
 * Wraps one Kotlin Function1 as an RxJava Function and uses an int tag to choose which result type
 * apply checks.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase;


import payment.confirm2.ConfirmInfo;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods;

/** Adapts a Kotlin function to the mapper interface; the type selects the result cast. */
public final class MultiMapper implements Function {
    public final int type;
    public final Function1 function;

    public MultiMapper(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        int type = this.type;
        Function1 function = this.function;
        // Type 0 checks for ConfirmInfo; any other value, negative included, checks for
        // SimplePaymentMethods, and a mismatch throws ClassCastException.
        switch (type) {
            case 0:
                return (ConfirmInfo) function.invoke(o);
            default:
                return (SimplePaymentMethods) function.invoke(o);
        }
    }
}

/*
 * Adapts a callback interface to a pay view model: the held target receives loaded payment methods
 * through a static handler.
 */
package app.paysdk.bridge;

import app.functions.Consumer;

import okhttp3.q_2;

import ru.telvolin.paysdk.presentation.pay.lewis.LewisPayViewModelImpl;
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods;

public final class PaymentMethodsCallback implements q_2.b_2, Consumer {
    public final Object target;

    public PaymentMethodsCallback(Object obj) {
        this.target = obj;
    }

    /**
     * Both casts are unchecked. The target must be a LewisPayViewModelImpl and the argument a
     * SimplePaymentMethods, or a ClassCastException is thrown.
     */
    @Override
    public final void c(Object obj) {
        LewisPayViewModelImpl viewModel = (LewisPayViewModelImpl) this.target;
        SimplePaymentMethods paymentMethods = (SimplePaymentMethods) obj;
        LewisPayViewModelImpl.onPaymentMethodsLoaded(viewModel, paymentMethods);
    }
}

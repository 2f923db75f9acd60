package app.payment.factory;

import io.reactivex.internal.operators.single.e_2;

import java.math.BigDecimal;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Combines the payment method, saved card, amount and extra map into one non-null result.
 */
public interface PaymentRequestFactory {

    @NotNull
    e_2 create(
            String paymentMethodGuid,
            String savedCardGuid,
            BigDecimal amount,
            Map extra
    );

}

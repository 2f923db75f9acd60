/*
 * Builds a payment as an RxJava Single from a payment method id, a saved card id, an amount and
 * extra string pairs.
 */
package app.payment.factory;

import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface PaymentRequestFactory {

    @NotNull
    Single create(
            String paymentMethodGuid,
            String savedCardGuid,
            BigDecimal amount,
            Map<String, String> extra
    );

}

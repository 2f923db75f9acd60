/*
 * Contract for objects that expose the PaymentResult they come from.
 */
package payment.result;

import app.payment.result.PaymentResult;

public interface ResultSource {

    PaymentResult getSource();
}

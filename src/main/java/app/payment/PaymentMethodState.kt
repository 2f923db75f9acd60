/*
 * Pairs a payment method tool with whether it is active.
 */
package app.payment

import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool

class PaymentMethodState(val isActive: Boolean, val paymentMethodTool: PaymentMethodTool)

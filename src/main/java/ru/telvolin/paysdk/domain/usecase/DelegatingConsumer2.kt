/*
 * Acts as an RxJava Consumer that routes each value by the integer kind. Kind 0 calls a function,
 * kind 1 marks auto-payment registration as successful on an OTP view model, and any other kind
 * pushes the value into a service-bill view model. The delegate's real type must match the kind,
 * or the cast throws.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer as b_2
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdk.presentation.otp.OtpViewModelImpl
import ru.telvolin.paysdk.presentation.service.ServiceBillViewModelBase
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices

class DelegatingConsumer2<T : Any>(
    val delegate: Any,
    val kind: Int,
) : b_2<T> {

    // kind selects how the delegate handles the value
    override fun accept(address: T) {
        when (kind) {
            0 -> {
                // The cast is unchecked, so a function expecting another type fails only when it
                // is invoked.
                @Suppress("UNCHECKED_CAST")
                (delegate as (T) -> Unit).invoke(address)
            }

            // Here the value itself is ignored.
            1 -> {
                (delegate as OtpViewModelImpl).autoPaymentRegisterUseCase
                    .setAutoPaymentStatus(AutoPaymentStatusType.REGISTER_SUCCESS)
            }

            else -> {
                // Every kind other than 0 and 1, for example 2 or -1, lands here.
                val viewModel = delegate as ServiceBillViewModelBase
                // The value must be a PaymentSimpleServices, or null.
                viewModel.servicesEvent.value = address as PaymentSimpleServices?
                viewModel.metricPushEvent.enabled = true
            }
        }
    }
}

/*
 * Lets one object act either as an RxJava Action that resets screen state or as a Consumer that
 * forwards values to a function; arity decides which view model run() expects to find in target.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdk.presentation.otp.OtpViewModelImpl
import ru.telvolin.paysdk.presentation.service.ServiceBillFragmentViewModelImpl

/**
 * По [arity] обновляет состояние OTP-экрана или экрана счёта;
 * как потребитель передаёт значение в функцию [target].
 */
class OtpStateUpdater(val target: Any?, val arity: Int) :
    io.reactivex.functions.Action, io.reactivex.functions.Consumer<Any?> {
    override fun run() {
        // Only arity 1 treats target as the OTP view model; 0, 2 or any other value casts it to
        // the bill view model, so a mismatched pair throws ClassCastException.
        when (arity) {
            1 -> {
                val value = target as OtpViewModelImpl
                value.loadingEvent.setValue(false)
                value.successEvent.setValue(true)
            }

            else -> {
                val value = target as ServiceBillFragmentViewModelImpl
                value.billLoaded.setValue(false)
            }
        }
    }

    /**
     * accept ignores arity, so target must be a one-argument function here, and its result is
     * dropped.
     */
    override fun accept(value: Any?) {
        val function = target as (Any?) -> Any?
        function.invoke(value)
    }
}

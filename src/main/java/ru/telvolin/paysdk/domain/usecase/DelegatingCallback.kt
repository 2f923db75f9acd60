package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdk.presentation.otp.OtpViewModelImpl

// Shared adapter: the wrapped object is a function, an OTP view model or a plain value,
// depending on which interface the caller uses.
internal class DelegatingCallback(private val delegate: Any) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Action, za.d_2 {
    /**
     * Ignores the container and returns the wrapped object.
     */
    override fun a(container: za.u_2): Any = delegate

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (delegate as (Any?) -> Unit).invoke(t)
    }

    /**
     * Throws ClassCastException unless the wrapped object is an OtpViewModelImpl.
     */
    override fun run() {
        (delegate as OtpViewModelImpl).loadingEvent.value = false
    }
}

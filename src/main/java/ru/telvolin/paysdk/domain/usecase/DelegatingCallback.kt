package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdk.presentation.otp.OtpViewModelImpl

// Shared adapter: the wrapped object is a function, an OTP view model or a plain value,
// depending on which interface the caller uses.
internal class DelegatingCallback(private val delegate: Any) : ai.b_2, ai.a_2, za.d_2 {
    /**
     * Ignores the container and returns the wrapped object.
     */
    override fun a(container: za.u_2): Any = delegate

    @Suppress("UNCHECKED_CAST")
    override fun c(t: Any?) {
        (delegate as (Any?) -> Unit).invoke(t)
    }

    /**
     * Throws ClassCastException unless the wrapped object is an OtpViewModelImpl.
     */
    override fun run() {
        (delegate as OtpViewModelImpl).loadingEvent.value = false
    }
}

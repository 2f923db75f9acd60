package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdk.presentation.pay.PayFragmentViewModelImpl

/**
 * Передаёт значение в функцию [handler] либо сбрасывает флаг загрузки
 * у [PayFragmentViewModelImpl], хранящейся в [handler].
 */
class LoadingResetCallback(
    val handler: Any?
) : io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Action {
    override fun accept(disposable: Any?) {
        (handler as (Any?) -> Any?).invoke(disposable)
    }

    /**
     * c needs handler to be a function, while run needs it to be the view model, so one instance
     * serves only one role.
     */
    override fun run() {
        (handler as PayFragmentViewModelImpl).paymentMethodsLoading.value = false
    }
}

/*
 * Lets one target serve as an RxJava Consumer, by calling it as a one-argument function, or as an
 * Action that clears a PayFragmentViewModelImpl's loading event and then calls its
 * onLoadingFinished.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.telvolin.paysdk.presentation.pay.PayFragmentViewModelImpl

class PayConsumerActionAdapter(val target: Any) : Consumer<Any?>, Action {
    override fun accept(value: Any?) {
        val function = target as Function1<Any?, Unit>
        function(value)
    }

    override fun run() {
        val viewModel = target as PayFragmentViewModelImpl
        viewModel.loadingEvent.value = false
        viewModel.onLoadingFinished()
    }
}

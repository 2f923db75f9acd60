/*
 * Lets one target serve as an RxJava Consumer, by calling it as a one-argument function, or as an
 * Action that sets a ServiceRootViewModel's loading event to false.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.telvolin.paysdk.presentation.service.ServiceRootViewModel

class ConsumerRunnableAdapter(val target: Any) : Consumer<Any?>, Action {
    override fun accept(value: Any?) {
        val function = target as Function1<Any?, Unit>
        function(value)
    }
    override fun run() {
        val viewModel = target as ServiceRootViewModel
        viewModel.loadingEvent.value = false
    }
}

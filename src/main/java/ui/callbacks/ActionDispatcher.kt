/*
 * Adapts one untyped payload to two callback interfaces. The integer mode decides how onResult
 * reads the payload.
 */
package ui.callbacks

import ai.Consumer
import app.support.PaymentSource
import ru.telvolin.paysdk.presentation.pay.PayFragmentViewModelImpl
import sync.TaskGuard.ResultListener

class ActionDispatcher(private val payload:Any, private val mode:Int):ResultListener, Consumer{
    override fun onResult(result: Any?) {
        when (mode) {
            // In mode 1 the payload is a function that receives the result. Every other mode
            // ignores the result and sends service parameters for the view model.
            1 -> {
                val action = payload as ((Any?) -> Unit)
                action(result)
            }
            else -> {
                val vm = payload as PayFragmentViewModelImpl
                PayFragmentViewModelImpl.sendServiceParams(vm)
            }
        }
    }

    override fun execute(): Any? {
        // This cast requires a PaymentSource payload whatever the mode.
        val src = payload as PaymentSource
        return src.provide()
    }
}

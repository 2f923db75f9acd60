/*
 * Adapts one untyped target to two callback interfaces. then() writes a header onto an
 * HttpURLConnection and returns an already completed task with a null result. c() uses kind to
 * choose between driving a 3DS confirmation view model and passing the value to a one-argument
 * function. Both methods cast without checks, so a target that does not match the path taken
 * throws ClassCastException.
 */
package app.firebase

import ai.b_2
import bc.j_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.net.HttpURLConnection
import app.payment2.ConfirmedPayment
import ru.telvolin.paysdk.presentation.confirm3ds.Confirm3DSFragmentViewModelImpl

class FirebaseAuthHeaderContinuation(
    val target: Any,
    val kind: Int
) : SuccessContinuation<Any?, Any?>, b_2<Any?> {

    override fun then(t: Any?): Task<Any?> {
        val connection = target as HttpURLConnection
        val tokenResult = t as j_2
        // The header value is whatever a() returns on the task result.
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", tokenResult.a())
        return Tasks.forResult(null)
    }

    override fun c(t: Any?) {
        // Only kind 1 is handled specially; any other value treats target as a function.
        when (kind) {
            1 -> {
                val viewModel = target as Confirm3DSFragmentViewModelImpl
                val confirmation = t as ConfirmedPayment
                
                val result = confirmation.result
                if (result != null) {
                    val isAutoPayment = viewModel.autoPaymentRegisterUseCase.isEnabled()
                    if (isAutoPayment) {
                        viewModel.registerAutoPayment(result, false)
                    } else {
                        viewModel.onPaymentSuccess(result)
                    }
                }
                
                // This check runs independently of the result branch, so a confirmation carrying
                // both result and confirm triggers both.
                val confirmData = confirmation.confirm
                if (confirmData != null) {
                    viewModel.success3DS.setValue(false)
                    viewModel.state.value = confirmData
                }
            }

            else -> {
                val block = target as Function1<Any?, Unit>
                block.invoke(t)
            }
        }
    }
}

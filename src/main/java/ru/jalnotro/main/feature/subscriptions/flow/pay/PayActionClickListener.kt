/*
 * Shared click handler whose branch is chosen by type. Type 0 starts a pay request on the
 * subscription pay dialog's view model, 1 calls an optional callback on a pay title view, and any
 * other value dismisses an offline-form success dialog. A target of the wrong class for its type
 * throws ClassCastException.
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import ru.eltebex.chat_gui.chat.offlineform.OfflineFormSuccessDialog

// type selects which target this shared listener serves
internal class PayActionClickListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> run {
                val dialog = target as SubscriptionPayDialog
                with(dialog.viewModel) {
                    // Read before the launch, so the coroutine pays with the arguments present at
                    // click time.
                    val arguments = argumentsUseCase.arguments
                    viewModelScope.launch {
                        onPayClick(arguments)
                    }
                }
            }
            1 -> (target as PaySdkUIKitViewTitle).s?.invoke()
            else -> (target as OfflineFormSuccessDialog).dismiss()
        }
    }

}

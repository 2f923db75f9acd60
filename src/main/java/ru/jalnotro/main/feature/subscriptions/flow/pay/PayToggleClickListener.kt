/*
 * Shared toggle handler. Type 0 flips the advantages-expanded flag in the subscription pay
 * dialog's state. Any other type calls an optional callback on the target, cast to a pay title
 * view.
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay

import android.view.View
import kotlinx.coroutines.flow.update
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle

// type selects which target this shared listener serves
internal class PayToggleClickListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> run {
                val dialog = target as SubscriptionPayDialog
                // update applies the flip atomically, so two quick taps give two flips and neither
                // write is lost.
                dialog.viewModel.state.update {
                    it.copy(
                        isAdvantagesExpanded = !it.isAdvantagesExpanded,
                    )
                }
            }
            else -> (target as PaySdkUIKitViewTitle).r?.invoke()
        }
    }

}

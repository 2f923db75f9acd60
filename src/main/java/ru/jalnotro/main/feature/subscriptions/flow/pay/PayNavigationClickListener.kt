/*
 * Shared skip handler. Type 0 logs a tap event on the subscription pay dialog and then pops its
 * back stack. Any other type passes the fragment, cast to OfflineFormPage, to a static helper.
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.PayActionArgument
import ru.eltebex.chat_gui.chat.offlineform.OfflineFormPage

// type selects which fragment this shared listener serves
internal class PayNavigationClickListener(
    private val fragment: Fragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> run {
                val dialog = fragment as SubscriptionPayDialog
                val model = dialog.viewModel
                // The event name depends on the action: CANCEL logs skip_otmena_podpiski, and
                // every other action logs skip_oplatit.
                model.trackButtonTap(
                    if (model.arguments.action == PayActionArgument.CANCEL) {
                        "skip_otmena_podpiski"
                    } else {
                        "skip_oplatit"
                    }
                )
                // Popped after tracking, so the event is recorded before the dialog leaves.
                dialog.findNavController().popBackStack()
            }
            else -> OfflineFormPage.g(fragment as OfflineFormPage)
        }
    }

}

/*
 * Routes a click by type: 0 casts target to AutoPaymentFragment and calls viewModel.reset(); any
 * other value casts it to h_2 and calls b.h3 and a.e.setText on it.
 */
package ru.telvolin.paysdk.presentation.autopayment

import android.view.View

import ru.eltebex.chat_gui.chat.messages.MessagesViewModel
import ru.eltebex.chat_gui.chat.messages.adapters.h_2

class AutoPaymentClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as AutoPaymentFragment
                fragment.viewModel.reset()
            }
            else -> {
                val holder = target as h_2
                holder.b.h3(MessagesViewModel.b_2.n_2.a)
                holder.a.e.setText("")
            }
        }
    }
}

/*
 * Dispatches a click by the integer type given at construction. FROM_NEW_CARD treats the target as
 * a PayFragment and calls its view model, and any other value treats it as a MediaPlayerAdapter.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation

import android.view.View
import flowutils.sendEvent
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments
import ru.telvolin.paysdk.presentation.pay.PayFragment
import ru.eltebex.chat_gui.chat.MediaPlayerAdapter
import ru.eltebex.chat_gui.chat.PlayerViewModel
import wizard.WizardEvent

/**
 * Click listener shared by several screens; [type] selects how [target] is handled.
 */
class RtkWizardClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            FROM_NEW_CARD -> (target as PayFragment)
                .viewModel.k()
            else -> {
                // The casts throw ClassCastException if target or the held value does not match
                // the branch that the type code picked.
                val adapter = target as MediaPlayerAdapter
                val value = adapter.a.b.value as PlayerViewModel.a_2
                adapter.d?.c(value.c, value.d)
            }
        }
    }

    companion object {
        private const val FROM_SKIP = 0
        private const val FROM_NEW_CARD = 1
    }
}

package ru.jalnotro.main.feature.feed.presentation.adapter.genre

import android.view.View
import ru.jalnotro.views.presentation.entity.WarningContent
import ru.jalnotro.views.presentation.views.warning.WarningView

/**
 * Click listener whose behaviour is chosen by [kind]: 1 hands the content that the
 * [WarningView] ([source]) shows to [listener]; nothing happens while it shows none.
 */
class DispatchClickListener(
    private val kind: Int,
    private val listener: Any,
    private val source: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onRefresh = listener as (WarningContent) -> Unit
                (source as WarningView).content?.let(onRefresh)
            }
        }
    }
}

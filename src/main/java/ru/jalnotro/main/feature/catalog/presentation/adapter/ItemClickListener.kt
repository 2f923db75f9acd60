/*
 * One View.OnClickListener serves two unrelated callers, and kind decides how the untyped target
 * is cast on each click.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import android.view.View
import ru.telvolin.paysdk.presentation.result.ResultPayFragment
import ru.telvolin.paysdk.presentation.result.model.ButtonType

/**
 * Shared click listener: kind 0 handles a banner click, any other kind a payment result button.
 */
class ItemClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // If the target has the wrong type for its kind, the cast throws
                // ClassCastException at click time, not when the listener is built.
                val holder = target as APlusSmallBannerViewHolder
                holder.onClick.invoke()
            }
            else -> {
                val fragment = target as ResultPayFragment
                // Clicks from views whose tag is not a ButtonType do nothing.
                if (v.tag is ButtonType) {
                    val buttonType = v.tag as ButtonType
                    fragment.viewModel.onButtonClick(buttonType)
                }
            }
        }
    }
}

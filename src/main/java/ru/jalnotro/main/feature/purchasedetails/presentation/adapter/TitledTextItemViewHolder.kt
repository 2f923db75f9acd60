/*
 * Fills a labeled-text row from a TitledTextItem by putting the title in secondText and the text
 * in firstText, and attaches a listener that sends the row's action on tap.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import androidx.core.content.ContextCompat
import app.binding.LabeledTextBinding
import app.purchase.navigation.PurchaseEvent
import ru.jalnotro.R
import ru.jalnotro.views.adapters.BindingViewHolder
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.setClickListener

internal class TitledTextItemViewHolder(
    binding: LabeledTextBinding,
    val onAction: (PurchaseEvent) -> Unit,
) : BindingViewHolder<LabeledTextBinding, TitledTextItem>(binding) {

    /**
     * Both colors are looked up once, when the holder is created, and reused on every bind.
     */
    private val defaultTextColor = getThemeAttributeValue(R.attr.textColorPrimary, context)
    private val accentTextColor = ContextCompat.getColor(context, R.color.bazar_violet)

    override fun bindItem(item: TitledTextItem) {
        binding.run {
            secondText.text = item.title.resolve(context)
            firstText.run {
                text = item.text.resolve(this@TitledTextItemViewHolder.context)
                // Example: an item whose action is null shows the theme's primary text color, and
                // any non-null action switches the text to the accent color.
                setTextColor(if (item.action != null) accentTextColor else defaultTextColor)
            }
            rootView.setClickListener(TitledTextItemClickListener(item, this@TitledTextItemViewHolder))
        }
    }
}

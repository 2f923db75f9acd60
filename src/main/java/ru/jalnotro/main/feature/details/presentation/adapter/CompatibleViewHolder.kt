/*
 * Renders a CompatibleItemState as an icon and tinted main text, plus an optional expandable block
 * that a tap opens and closes. On bind, the holder gets a per-item Bundle from savedState by the
 * item's key and reads its expanded flag from it. ToggleClickListener flips that flag and calls
 * updateExpandedState, which redraws the block and writes the flag back into the same Bundle.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.view.isVisible
import app.binding.FourItemBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.getThemeResourceId
import app.util.isTrueValue

class CompatibleViewHolder(
    internal val binding: FourItemBinding,
    private val savedState: Bundle
) : DelegateViewHolder(binding.root) {

    /**
     * ToggleClickListener flips this flag before it calls updateExpandedState.
     */
    internal var expanded: Boolean = false
    internal var expandState: Bundle? = null

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        (item as? CompatibleItem)?.also {
            expandState = savedState.getOrCreateBundle(it.getKey())
            expanded = expandState!!.getBoolean(KEY_IS_EXPANDED).isTrueValue()

            val compatibleItemState = it.state
            // The same resolved theme color tints both the icon and the main text.
            val color = getThemeAttributeValue(compatibleItemState.colorTint, context)
            binding.secondIcon.setImageResource(compatibleItemState.icon)
            binding.secondIcon.setImageTintList(ColorStateList.valueOf(color))
            binding.secondText.text = compatibleItemState.mainText
            binding.secondText.setTextColor(color)

            binding.firstText.text = compatibleItemState.expandText
            // A null or blank expandText means there is nothing to expand, so the row loses its
            // ripple, its click listener and its chevron.
            val hasExpandBlock = compatibleItemState.expandText.isNullOrBlank().not()
            if (hasExpandBlock) {
                binding.root.setBackgroundResource(context.getThemeResourceId(R.attr.selectableItemBackground))
                binding.root.setOnClickListener(ToggleClickListener(this))
                binding.firstIcon.isVisible = true
            } else {
                binding.root.setOnClickListener(null)
                binding.root.background = null
                binding.firstIcon.isVisible = false
                binding.firstText.isVisible = false
                // Forced closed, so updateExpandedState also stores false for this key.
                expanded = false
            }

            updateExpandedState()
        }
    }

    internal fun updateExpandedState() {
        binding.firstText.isVisible = expanded
        val iconResId = if (expanded) R.drawable.ic_chevron_up_16 else R.drawable.ic_chevron_down_16
        binding.firstIcon.setImageResource(iconResId)
        // Writing the flag back lets the next bind of an item with the same key read it again.
        expandState?.putBoolean(KEY_IS_EXPANDED, expanded)
    }
}

private const val KEY_IS_EXPANDED = "IS_EXPANDED"

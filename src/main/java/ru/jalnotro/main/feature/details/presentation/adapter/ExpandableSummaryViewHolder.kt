/*
 * Shows an entry with a version label, date and text, and clips the text to two lines until it is
 * expanded. bind reads the expanded flag from a per-item Bundle and sets maxLines. Whether the
 * text was cut off is known only after layout, so an EllipsisCheck runs once before the next draw,
 * stores ellipsized and calls updateSummaryState. That method sets the caret, the bottom area and
 * the click handlers from expanded and ellipsized. The click listeners then change this state from
 * taps.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.OneShotPreDrawListener
import app.binding.FiveStatsBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.util.isTrueValue
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import ru.jalnotro.views.utils.extensions.formatDate
import ru.jalnotro.views.utils.extensions.getThemeResourceId

internal class ExpandableSummaryViewHolder(
    val binding: FiveStatsBinding,
    val savedInstanceState: Bundle,
    val expandableChangedClick: (isExpanded: Boolean, id: String, lines: Int) -> Unit,
) : DelegateViewHolder(binding.root) {

    var expandState: Bundle? = null

    /**
     * True when the collapsed text was cut short, and set only by EllipsisCheck. bind does not
     * reset it, so until the check runs it holds the previous item's value, or false.
     */
    var ellipsized: Boolean = false

    var expanded: Boolean = false

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val whatsNewItem = (item as? WhatsNewItem) ?: return

        expandState = savedInstanceState.getOrCreateBundle(item.getKey())
        expanded = expandState?.getBoolean("IS_EXPANDED").isTrueValue()

        val versionName = context.getString(R.string.whats_new_version, whatsNewItem.version)
        binding.statFive.text = versionName
        binding.statOne.text = whatsNewItem.date.formatDate()
        binding.statTwo.text = whatsNewItem.whatsNew
        binding.statTwo.maxLines = if (expanded) Integer.MAX_VALUE else 2

        // add check ellipsized post layout call
        binding.statTwo.also {
            OneShotPreDrawListener.add(it, EllipsisCheck(it, this, whatsNewItem))
        }
    }

    fun updateSummaryState(id: String) {
        // The caret shows only for text that is clipped and still collapsed. For example,
        // ellipsized=true with expanded=false gives VISIBLE, and every other pair gives GONE.
        val caretVisibility = if (ellipsized && !expanded) View.VISIBLE else View.GONE
        binding.statFour.visibility = caretVisibility

        val bottomVisibility = if (expanded) View.VISIBLE else View.GONE
        binding.statThree.visibility = bottomVisibility

        if (expanded) {
            binding.statTwo.apply {
                setOnClickListener(null)
                background = null
                // When expanded, the text is unlimited and not tappable. Collapsing goes through
                // statThree.
                maxLines = Integer.MAX_VALUE
            }
            if (ellipsized) {
                binding.statThree.setOnClickListener(WhatsNewClickListener(this, id))
            }
        } else {
            // The listener and background are cleared first, so text that fits in two lines is not
            // tappable. Only ellipsized text gets the ripple and the expand handler.
            binding.statTwo.maxLines = 2
            binding.statTwo.setOnClickListener(null)
            binding.statTwo.background = null
            if (ellipsized) {
                binding.statTwo.apply {
                    setBackgroundResource(
                        this@ExpandableSummaryViewHolder.context.getThemeResourceId(
                            R.attr.selectableItemBackground
                        )
                    )
                    setOnClickListener(SummaryExpandClickListener(this@ExpandableSummaryViewHolder, id))
                }
            }
        }
    }

    private class EllipsisCheck(
        view: AppCompatTextView,
        private val holder: ExpandableSummaryViewHolder,
        private val item: WhatsNewItem
    ) : Runnable {
        override fun run() {
            holder.ellipsized = with(holder.binding.statTwo) {
                // Only the last laid-out line is checked. When the two-line limit cuts the text,
                // that line's ellipsis count is above zero, so ellipsized becomes true. A layout
                // with no lines gives false.
                val layout = layout
                if (layout.lineCount > 0) {
                    layout.getEllipsisCount(layout.lineCount - 1) > 0
                } else false
            }
            // The id is the text's hash as a string, the same id SummaryExpandClickListener passes
            // to expandableChangedClick.
            holder.updateSummaryState(item.whatsNew.hashCode().toString())
        }
    }
}

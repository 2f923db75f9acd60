/*
 * Shows a collapsible header above a nested list of info rows. The inner DelegateListAdapter and
 * its factories are built once in init and reused on every bind. bind reads the expanded flag from
 * a per-item Bundle, styles the header from headerType, turns the collection into info rows with
 * dividers between them and attaches a DropDownClickListener. updateExpandState shows or hides the
 * list and turns the arrow to match, with or without animation.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import android.view.View
import app.binding.ListHeaderBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.collection.SizeSpec.SizeSpecZero
import app.ratings.InfoAction
import app.ratings.MultilineInfo
import app.util.isTrueValue
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import ru.jalnotro.main.common.presentation.adapter.DividerItem
import ru.jalnotro.main.common.presentation.adapter.registerDividerViewHolder
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue

internal class InfoBlockViewHolder(
    val binding: ListHeaderBinding,
    val savedInstanceState: Bundle,
    onInfoClick: (InfoAction) -> Unit,
    val expandClick: (isExpanded: Boolean, item: DropDownCollectionItem) -> Unit,
    onRightIconClick: (InfoAction) -> Unit,
) : DelegateViewHolder(binding.root) {

    /**
     * Starts as an empty Bundle so it is never null. bind replaces it with the Bundle stored for
     * the current item.
     */
    var expandState = Bundle(0)

    var expanded: Boolean = false

    val infoAdapter: DelegateListAdapter

    init {
        val infoMultilineFactory =
            InfoMultilineViewHolderFactory(onInfoClick, onRightIconClick)
        val infoFactory = InfoViewHolderFactory(onInfoClick)
        val factory = ViewHolderFactoryBuilder().apply {
            register(R.id.adapter_id_info, infoFactory)
            register(R.id.adapter_id_info_multiline, infoMultilineFactory)
            registerDividerViewHolder()
        }.build()
        infoAdapter = DelegateListAdapter(factory)
        binding.recyclerView.apply {
            adapter = infoAdapter
            // The inner list does not take part in nested scrolling with its parent.
            isNestedScrollingEnabled = false
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val collectionItem = item as? DropDownCollectionItem ?: return

        expandState = savedInstanceState.getOrCreateBundle(item.getKey())
        expanded = expandState.getBoolean("IS_EXPANDED").isTrueValue()

        binding.apply {
            // title text
            textView.apply {
                text = collectionItem.headerType.titleValue.resolve(context)
                setTextAppearance(collectionItem.headerType.textStyle)
                setTextColor(getThemeAttributeValue(collectionItem.headerType.textColor, context))
            }
            // No animation on bind, so a recycled holder jumps straight to the restored state.
            updateExpandState(false)

            // infos list
            infoAdapter.submitList(ArrayList<AdapterItem>().apply {
                // For example, three infos give info, divider(0), info, divider(1), info. One info
                // gives no divider, and an empty collection gives an empty list.
                collectionItem.collection.forEachIndexed { index, item ->
                    if (item is MultilineInfo) {
                        add(InfoMultilineItem(item))
                    } else {
                        add(InfoItem(item))
                    }
                    // Add dividers if not last
                    if (index < collectionItem.collection.size - 1) {
                        add(DividerItem(index, SizeSpecZero.instance))
                    }
                }
            })

            divider.setOnClickListener(
                DropDownClickListener(
                    this@InfoBlockViewHolder,
                    collectionItem
                )
            )
        }
    }

    fun updateExpandState(animated: Boolean) {
        val arrowAngle = if (expanded) 180f else 0f
        val visibility = if (expanded) View.VISIBLE else View.GONE

        binding.recyclerView.visibility = visibility

        // The rotation runs through the view's property animator, so the non-animated branch
        // cancels it first. Otherwise a running rotation would override the angle set directly.
        // animation?.cancel() stops the older View Animation.
        if (animated) {
            binding.imageView.apply {
                animation?.cancel()
                animate().rotation(arrowAngle).start()
            }
        } else {
            binding.imageView.animate().cancel()
            binding.imageView.rotation = arrowAngle
        }
    }
}

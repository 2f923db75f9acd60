/*
 * Shows an InfoCollectionItem's entries as a nested list inside one outer row. Its adapter knows
 * three row types: plain info, multiline info and divider. Each bind rebuilds the row items from
 * the entries and submits them, and row taps go to onInfoClick.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import androidx.core.view.ViewCompat
import app.binding.PairedListsBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.collection.SizeSpec
import app.ratings.InfoAction
import app.ratings.MultilineInfo
import ru.jalnotro.R
import ru.jalnotro.main.common.presentation.adapter.DividerItem
import ru.jalnotro.main.common.presentation.adapter.registerDividerViewHolder

class DetailsInfoListHolder(
    binding: PairedListsBinding,
    onInfoClick: (InfoAction) -> Unit
) : DelegateViewHolder(binding.root) {

    /**
     * Right icon taps in multiline rows go to an empty lambda, so only whole-row taps reach
     * onInfoClick.
     */
    val adapter = DelegateListAdapter(ViewHolderFactoryBuilder().apply {
        register(
            R.id.adapter_id_info, InfoViewHolderFactory(onInfoClick)
        )
        register(
            R.id.adapter_id_info_multiline,
            InfoMultilineViewHolderFactory(onInfoClick, onRightIconClick = {})
        )
        registerDividerViewHolder()
    }.build())

    init {
        binding.secondList.adapter = adapter
        // The inner list does not scroll on its own, so scrolling stays with the outer list.
        ViewCompat.setNestedScrollingEnabled(binding.secondList, false)
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val infoItem = item as? InfoCollectionItem ?: return
        val items = mutableListOf<AdapterItem>()
        // Three entries become info, divider, info, divider, info; no entries submit an empty
        // list.
        infoItem.infos.forEachIndexed { index, info ->
            when (info) {
                is MultilineInfo -> {
                    items.add(InfoMultilineItem(info))
                }

                else -> items.add(InfoItem(info))
            }
            // a divider between neighbouring entries, none after the last one
            if (index < infoItem.infos.size - 1) {
                items.add(DividerItem(index, SizeSpec.SizeSpecZero.instance))
            }
        }
        adapter.submitList(items)
    }
}

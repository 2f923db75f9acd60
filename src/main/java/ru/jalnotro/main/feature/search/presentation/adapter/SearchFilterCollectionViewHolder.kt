package ru.jalnotro.main.feature.search.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualListBinding
import app.binding.SearchFilterBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.presentation.command.SearchFilterOption
import ru.jalnotro.R

/** The row of filter chips above full search results; tapping a chip not chosen reports its option. */
class SearchFilterCollectionViewHolder(
    private val binding: DualListBinding,
    private val onFilterClick: (SearchFilterOption) -> Unit,
) : DelegateViewHolder(binding.root) {

    init {
        binding.firstList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val collection = item as? FilterCollectionItem ?: return
        binding.firstList.adapter = FilterChipsAdapter(collection.filters, onFilterClick)
    }

    private class FilterChipsAdapter(
        private val filters: List<FilterItem>,
        private val onFilterClick: (SearchFilterOption) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = filters.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(SearchFilterBinding.inflate(LayoutInflater.from(parent.context), parent).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val filter = filters[position]
            val chip = holder.itemView as TextView
            chip.setText(
                when (filter.option) {
                    SearchFilterOption.All -> R.string.common_all
                    SearchFilterOption.Games -> R.string.common_games
                    SearchFilterOption.Applications -> R.string.common_applications
                }
            )
            chip.isSelected = filter.isSelected
            // The chosen chip gets no listener, as the feed's filter chips do.
            chip.setOnClickListener(if (filter.isSelected) null else View.OnClickListener { onFilterClick(filter.option) })
        }
    }
}

/*
 * Shows the footer row for a paging load state: on an error it shows a warning view with a retry
 * action, and otherwise it shows a nested list of shimmer placeholders. The nested adapter is
 * attached once in init, and each bind call decides which of the two views is visible. The caller
 * supplies the placeholder item and the number of copies to show.
 */
package ru.jalnotro.main.common.presentation.adapter.paging

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListWarningBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.feature.categoryapps.presentation.entity.LoadingPageError

class LoadStateViewHolder(
    private val binding: ListWarningBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The nested adapter registers only the shimmer view holder, so it can only render shimmer
     * items.
     */
    private val adapter = DelegateListAdapter(
        ViewHolderFactoryBuilder()
            .apply {
                registerShimmerViewHolder()
            }
            .build()
    )

    init {
        binding.recyclerView.adapter = adapter
    }

    fun bind(
        item: ShimmerItem,
        loadState: LoadState,
        loadStateCount: Int,
        onRetryClick: () -> Unit
    ) {
        binding.apply {
            // Only Error shows the warning. Loading and NotLoading both fall through to the
            // shimmer list.
            if (loadState is LoadState.Error) {
                recyclerView.isVisible = false
                warningView.isVisible = true
                // The listener is set again on every bind, so retry always calls the callback from
                // the most recent bind.
                warningView.setOnRefreshClickListener { onRetryClick() }
                warningView.content = LoadingPageError
            } else {
                // Fill the shimmer list with the placeholder item
                val shimmerItemList = ArrayList<AdapterItem>()
                // The same item instance is added loadStateCount times. For example, 3 gives three
                // entries, and 0 or a negative count gives an empty list.
                for (i in 0 until loadStateCount) {
                    shimmerItemList.add(item)
                }
                adapter.submitList(shimmerItemList)

                recyclerView.isVisible = true
                warningView.isVisible = false
            }
        }
    }
}

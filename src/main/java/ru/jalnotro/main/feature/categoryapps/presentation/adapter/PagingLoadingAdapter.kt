/*
 * Supplies the load-state row of a paged list, which LoadStateAdapter by default shows only while
 * loading or after an error. onCreateViewHolder inflates a layout and finds a shimmer list and a
 * warning view inside it. onBindViewHolder passes the shimmer item, count, current state and
 * refresh callback to the holder, which chooses what to display.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListWarningBinding
import ru.jalnotro.R
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.common.presentation.adapter.paging.LoadStateViewHolder
import ru.jalnotro.views.presentation.views.warning.WarningView
import androidx.viewbinding.ViewBindings

class PagingLoadingAdapter(
    private val shimmerItem: ShimmerItem,
    private val shimmerCount: Int,
    private val onRefreshClick: () -> Unit,
) : LoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        (holder as? LoadStateViewHolder)?.bind(shimmerItem, loadState, shimmerCount, onRefreshClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_paging_loading, parent, false)
        // Remembers which child view was looked up last, for the error message
        var missingId = R.id.rvShimmers
        // Both children must exist, and they are looked up in order; a missing one ends in the
        // exception below.
        val rvShimmers: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rvShimmers)
        if (rvShimmers != null) {
            missingId = R.id.wvError
            val wvError: WarningView? = ViewBindings.findChildViewById(view, R.id.wvError)
            if (wvError != null) {
                // This cast needs a LinearLayout root; any other root throws ClassCastException
                // instead of the NullPointerException below.
                val binding = ListWarningBinding(view as LinearLayout, rvShimmers, wvError)
                return LoadStateViewHolder(binding = binding)
            }
        }
        // Reached only when a lookup returned null, so the message names that child, for example
        // wvError when rvShimmers was found.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}

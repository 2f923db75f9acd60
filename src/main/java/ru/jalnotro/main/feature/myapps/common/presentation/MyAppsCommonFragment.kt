/*
 * Base fragment for the my-apps list screens. Subclasses supply the view model; this class binds
 * the shared list layout, wires error retry and pull-to-refresh, and passes view-model state and
 * actions to collectors. The adapter is created lazily when the view is first created, with
 * summary, app-info and shimmer row types whose clicks go to view-model methods. The adapter
 * outlives view recreation, but the binding does not. onViewCreated throws if any required child
 * view is missing, and onDestroyView detaches the adapter before clearing the binding.
 */
package ru.jalnotro.main.feature.myapps.common.presentation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.binding.ListLoadingBinding
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import app.myapps.MyAppsCommonUiState
import app.ixvenix.RefreshAndCommitListener
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.getOrCreateSavedBundle
import ru.jalnotro.core.utils.extensions.repeatWhenCreated
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.feature.myapps.common.presentation.adapter.MyAppsSummaryViewHolder
import ru.jalnotro.main.feature.myapps.common.presentation.adapter.registerMyAppsInfoViewHolder
import ru.jalnotro.views.presentation.views.loading.LoadingView
import ru.jalnotro.views.presentation.views.warning.WarningView

abstract class MyAppsCommonFragment : Fragment(R.layout.fragment_my_apps_common) {

    internal abstract val viewModel: MyAppsCommonViewModel

    @JvmField var binding: ListLoadingBinding? = null

    /**
     * Lazy, so the abstract viewModel is read only when the view is first created, not while the
     * base class is being constructed. Info rows get a bundle that is taken from, or created in,
     * the view model's saved state under a fixed key.
     */
    @JvmField val adapter = lazy {
        val savedBundle = viewModel.savedStateHandle.getOrCreateSavedBundle(
            "ru.jalnotro.main.feature.myapps.updates.presentation.VIEW"
        )
        val builder = ViewHolderFactoryBuilder()
        with(MyAppsSummaryViewHolder) { builder.registerMyAppsSummaryViewHolder(viewModel::onApplyAllClick) }
        builder.registerMyAppsInfoViewHolder(
            savedBundle,
            viewModel::onAppLongClick,
            viewModel::onAppClick,
            viewModel::onButtonClick
        )
        builder.registerShimmerViewHolder()
        DelegateListAdapter(builder.build())
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // id always holds the view currently being looked up. When any lookup returns null, the
        // exception message names that view.
        var id = R.id.lvLoading
        val lvLoading = ViewBindings.findChildViewById<LoadingView>(view, R.id.lvLoading)
        if (lvLoading != null) {
            id = R.id.rvContent
            val rvContent = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvContent)
            if (rvContent != null) {
                id = R.id.srlRefresh
                val srlRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.srlRefresh)
                if (srlRefresh != null) {
                    id = R.id.wvError
                    val wvError = ViewBindings.findChildViewById<WarningView>(view, R.id.wvError)
                    if (wvError != null) {
                        // The root is cast to FrameLayout, so a layout with a different root type
                        // fails here with a ClassCastException.
                        binding = ListLoadingBinding(view as FrameLayout, lvLoading, rvContent, srlRefresh, wvError).apply {
                            contentList.apply {
                                itemAnimator = null
                                // The same lazy adapter instance is reattached each time the view
                                // is recreated.
                                adapter = this@MyAppsCommonFragment.adapter.value
                            }
                            warningView.run {
                                setOnRefreshClickListener { viewModel.refreshData() }
                            }
                            refreshLayout.run {
                                setOnRefreshListener(RefreshAndCommitListener(this@MyAppsCommonFragment))
                            }
                        }

                        // State goes to MyAppsCommonStateCollector via repeatWhenCreated. One-off
                        // actions go to MyAppsEventCollector via repeatWhenResumed, and that
                        // collector navigates or shows message bars.
                        viewModel.stateFlow.repeatWhenCreated(MyAppsCommonStateCollector<MyAppsCommonUiState>(this@MyAppsCommonFragment))
                        viewModel.eventFlow.repeatWhenResumed(MyAppsEventCollector(this@MyAppsCommonFragment))
                        return
                    }
                }
            }
        }
        // A required child view of the layout is missing
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is nulled, because afterwards there is no reference left to the
        // RecyclerView. Detaching means the retained adapter no longer points at the destroyed
        // list.
        binding?.contentList?.adapter = null
        binding = null
    }

    companion object {

        /**
         * Read by MyAppsEventCollector as its response code.
         */
        const val DEFAULT_CODE: Int = 0
    }
}

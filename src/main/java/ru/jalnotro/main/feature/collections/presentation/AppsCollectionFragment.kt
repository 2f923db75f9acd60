/*
 * Shows an app collection in two lists: the first joins a shimmer adapter with the paged apps
 * adapter and its loading footer, the second shows filter items. The adapters are lazy fragment
 * fields built from view model callbacks, so they outlive each view. The binding is only reset
 * around the view's lifetime. onViewCreated wires the clicks and the toolbar, stores the binding,
 * then starts collectors for state, events and paging load states. Those collectors and the
 * callback classes reach back through the internal members.
 */
package ru.jalnotro.main.feature.collections.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.ConcatAdapter
import app.binding.ListScreenWithBarBinding
import app.ui.LinearSpacingDecoration
import app.callbacks3.DelegateListAdapter
import app.callbacks3.PagedDelegateAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.repeatWhenCreated
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.common.presentation.adapter.registerAppViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerFooterButtonItem
import ru.jalnotro.main.common.presentation.adapter.registerHeaderViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.PagingLoadingAdapter
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.registerAppsFilterItemViewHolder
import ru.jalnotro.views.presentation.views.msg.MsgBar
import androidx.navigation.ui.setupWithNavController
import app.collection.ShimmerLayoutSpec

/**
 * Collection screen: the first list shows shimmers plus paged apps, the second shows filters. The
 * view binding is kept from onViewCreated until onDestroyView, and callers must handle null.
 */
class AppsCollectionFragment :
    HiltAppsCollectionFragment(R.layout.fragment_apps_collection) {

    /**
     * Swaps the share image for the progress indicator; does nothing while the binding is null.
     */
    internal fun setLoading(loading: Boolean) {
        binding?.image?.isVisible = !loading
        binding?.progress?.isVisible = loading
    }

    internal fun showDeeplinkError() {
        // Nothing is shown if the fragment has no view or createOrNull yields null.
        view?.let { MsgBar.createOrNull(it) }?.let {
            it.messageView.setText(R.string.common_failed_generate_deeplink)
            it.show()
        }
    }

    /**
     * The page error bar currently on screen, kept so that a footer retry can dismiss it.
     */
    internal var statusMessageView: MsgBar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ListScreenWithBarBinding.bind(view)
        binding.firstList.adapter = concatAdapter
        binding.secondList.addItemDecoration(
            LinearSpacingDecoration(resources.getDimensionPixelSize(R.dimen.padding_s))
        )
        binding.secondList.adapter = filtersAdapter
        binding.warning.setOnRefreshClickListener {
            viewModel.reload()
        }
        binding.image.setOnClickListener {
            viewModel.onShareClicked()
        }

        setupToolbar(binding)

        // The binding is stored before the collectors start, so their first emissions can reach
        // the views.
        this.binding = binding
        repeatWhenCreated(viewModel.stateFlow, AppsCollectionStateCollector<Any>(this))
        repeatWhenResumed(viewModel.eventFlow, UiEventCollector(this))
        repeatWhenResumed(appsAdapter.loadStateFlow, LoadStateCollector(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapters are lazy fields of the fragment and outlive any one view, so the lists are
        // detached before the binding is dropped.
        binding?.firstList?.adapter = null
        binding?.secondList?.adapter = null
        // Cleared last, since the two lines above still read the lists through it.
        binding = null
    }

    /**
     * Filter clicks go straight to the view model; the list gets its spacing from the decoration
     * added in onViewCreated.
     */
    val filtersAdapter: DelegateListAdapter by lazy {
        ViewHolderFactoryBuilder().apply {
            registerAppsFilterItemViewHolder(viewModel::onFilterClicked)
        }.build().let(::DelegateListAdapter)
    }

    private fun setupToolbar(binding: ListScreenWithBarBinding) {
        val navHostController = findNavController()
        // Built from the whole graph, so only the graph's start destination counts as top-level
        // and shows no Up button.
        val appBarConfiguration = AppBarConfiguration(navHostController.graph)

        binding.toolbar.setupWithNavController(navHostController, appBarConfiguration)
    }

    /**
     * Footer shown below the paged apps while a page loads or fails, using the app-info shimmer
     * layout.
     */
    private val loadStateAdapter: PagingLoadingAdapter by lazy {
        PagingLoadingAdapter(
            ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance),
            3,
        ) {
            // Hide the page error message before retrying the failed page
            statusMessageView?.let {
                it.dismiss()
                // The reference is cleared so a later retry does not dismiss the same bar again.
                statusMessageView = null
            }
            appsAdapter.retry()
        }
    }

    val appsAdapter: PagedDelegateAdapter by lazy {
        // Read once on first access, so the screen name is fixed for the adapter's lifetime.
        val screenName = viewModel.getScreenName()

        ViewHolderFactoryBuilder().apply {
            registerAppViewHolder(
                onShowAPlusPromoPage = viewModel::onShowAplusPromoClick,
                onShowLogin = viewModel::onShowLoginClicked,
                onItemClick = viewModel::onAppItemClicked,
                screenName = screenName,
            )
            registerFooterButtonItem(viewModel::onShareClicked)
            registerShimmerViewHolder()
            registerHeaderViewHolder()
        }.build().let { PagedDelegateAdapter(it, false) }
    }

    val shimmersAdapter: DelegateListAdapter by lazy {
        ViewHolderFactoryBuilder().apply {
            registerShimmerViewHolder()
        }.build().let(::DelegateListAdapter)
    }

    /**
     * Shimmers come first, then apps followed by the footer that withLoadStateFooter drives from
     * the append load state.
     */
    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(
            shimmersAdapter,
            appsAdapter.withLoadStateFooter(loadStateAdapter)
        )
    }

    /**
     * Scoped to this fragment, so it survives view recreation together with the lazy adapters.
     */
    internal val viewModel: AppsCollectionViewModel by viewModels()

    var binding: ListScreenWithBarBinding? = null
}

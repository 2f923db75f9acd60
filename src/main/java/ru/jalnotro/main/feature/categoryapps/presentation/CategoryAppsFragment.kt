/*
 * Shows a paged list of catalog apps with an optional row of filters, driven by
 * CategoryAppsViewModel. The apps list uses a ConcatAdapter: a shimmer placeholder adapter comes
 * first, then the paged apps adapter with a load-state footer. A filter click either asks the view
 * model to open order selection, or rewrites the view model's filters and reloads. onViewCreated
 * finds views by ID, attaches the lazily built adapters and starts lifecycle-bound flow
 * collectors, and onDestroyView detaches them. The retry footer and filter clicks share the
 * snackbar field, and each of them dismisses and clears it.
 */
package ru.jalnotro.main.feature.categoryapps.presentation

import app.callbacks3.DelegateListAdapter
import app.callbacks3.PagedDelegateAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ToolbarListScreenBinding
import app.catalog.events.CatalogScreenEvent
import app.filters.toSortingItems
import app.domain.price.setValue
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection
import ru.jalnotro.core.presentation.entity.AppsFilter.SelectionHelper.withSelection
import ru.jalnotro.core.presentation.entity.DistributionModelFilter
import ru.jalnotro.core.presentation.entity.SortingFilter
import ru.jalnotro.core.utils.extensions.getOrCreateSavedBundle
import ru.jalnotro.core.utils.extensions.repeatWhenCreated
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.common.presentation.adapter.registerAppScreenshotsViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerAppViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerFooterButtonItem
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.PagingLoadingAdapter
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.registerAppsFilterItemViewHolder
import ru.jalnotro.main.feature.categoryapps.presentation.entity.AskAppsOrderDialogArguments
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.presentation.views.warning.WarningView
import androidx.navigation.ui.setupWithNavController
import app.collection.ShimmerLayoutSpec
import app.ui.LinearSpacingDecoration
import app.ui.observeScreenWake

@AndroidEntryPoint
class CategoryAppsFragment : HiltCategoryAppsFragment(R.layout.fragment_category_apps) {

    internal val viewModel: CategoryAppsViewModel by viewModels()
    val navArgs: CategoryAppsFragmentArgs by navArgs()
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    var binding: ToolbarListScreenBinding? = null

    /**
     * Built on first use and kept for the fragment's lifetime, so it outlives view recreation and
     * is reattached to the new list each time.
     */
    val appsAdapter by lazy {
        // Bundle taken from the view model's saved state under a fixed key and handed to the
        // screenshot view holders as their savedInstanceState, so it survives as long as the view
        // model's saved state does.
        val sharedPool = viewModel.savedStateHandle.getOrCreateSavedBundle(
            "ru.jalnotro.main.feature.catalog.presentation.categoryapps.RECYCLER"
        )
        val screenName = viewModel.getScreenName()
        val builder = ViewHolderFactoryBuilder()
        builder.registerAppViewHolder(
            viewModel::onShowAplusPromoClick,
            { viewModel.onPostLoginAction(it) },
            { viewModel.onAppClick(it) },
            screenName
        )
        builder.registerAppScreenshotsViewHolder(
            screenName,
            onShowLogin = { viewModel.onPostLoginAction(it) },
            onItemClick = { viewModel.onAppClick(it) },
            onShowAPlusPromoPage = viewModel::onShowAplusPromoClick,
            savedInstanceState = sharedPool,
        ) { appInfo, _, _ -> viewModel.onAppClick(appInfo) }
        builder.registerShimmerViewHolder()
        builder.registerFooterButtonItem(viewModel::onAllCategoriesClicked)
        PagedDelegateAdapter(builder.build(), false)
    }
    /**
     * The footer placeholder depends on the catalog type: Applications shows 3 app-info shimmers,
     * Games shows 1 screenshot shimmer. Both whens are expressions over CatalogType, so a new type
     * needs a branch in each.
     */
    val loadStateAdapter by lazy {
        PagingLoadingAdapter(
            shimmerItem = ShimmerItem(
                when (navArgs.args.type) {
                    CatalogType.Applications -> ShimmerLayoutSpec.ShimmerAppInfo.instance
                    CatalogType.Games -> ShimmerLayoutSpec.ShimmerAppInfoScreenshots.instance
                }
            ),
            shimmerCount = when (navArgs.args.type) {
                CatalogType.Applications -> 3
                CatalogType.Games -> 1
            },
            onRefreshClick = {
                snackbar?.let {
                    // Refresh dismisses any shown snackbar before asking the paged adapter to
                    // retry its failed load.
                    it.dismiss()
                    snackbar = null
                }
                appsAdapter.retry()
            }
        )
    }
    val shimmersAdapter by lazy {
        DelegateListAdapter(
            ViewHolderFactoryBuilder()
                .apply { registerShimmerViewHolder() }
                .build()
        )
    }
    /**
     * Order matters: the shimmer items render above the apps, and the load-state footer is
     * appended after the last app.
     */
    val concatAdapter by lazy { ConcatAdapter(shimmersAdapter, appsAdapter.withLoadStateFooter(loadStateAdapter)) }
    val filtersAdapter by lazy {
        DelegateListAdapter(
            ViewHolderFactoryBuilder()
                .apply {
                    // Every filter click first dismisses any snackbar, then branches on the filter
                    // kind.
                    registerAppsFilterItemViewHolder { item ->
                        snackbar?.let {
                            it.dismiss()
                            snackbar = null
                        }
                        val model = viewModel
                        // Sorting filters are not toggled here; all SortingFilters from every
                        // collection go to the order dialog, whose choice comes back through the
                        // "order_result" flow collected in onViewCreated.
                        if (item.filter is SortingFilter) {
                            val sortingFilters = model.filters
                                .flatMap { it.filters }
                                .filterIsInstance<SortingFilter>()
                            model.events.setValue(
                                CatalogScreenEvent.OpenOrderSelection(AskAppsOrderDialogArguments(sortingFilters))
                            )
                        } else {
                            // Each collection is rebuilt; the new list replaces model.filters as a
                            // whole.
                            model.filters = model.filters.map { collection ->
                                val clicked = item.filter
                                // Example for distribution models A (selected) and B (unselected):
                                // clicking B gives A=false, B=true; clicking A instead gives both
                                // false. Entries that are not DistributionModelFilter are dropped
                                // by filterIsInstance.
                                val filters = if (collection is AppsFiltersCollection.DistributionModelFilters) {
                                    if (collection.filters.contains(clicked)) {
                                        val name = clicked.name
                                        // Only the clicked distribution model stays selected; clicking a selected one clears it
                                        AppsFiltersCollection.DistributionModelFilters(
                                            collection.filters
                                                .filterIsInstance<DistributionModelFilter>()
                                                .map { filter ->
                                                    DistributionModelFilter(
                                                        filter.title,
                                                        filter.name == name && !filter.isSelected,
                                                        filter.name
                                                    )
                                                }
                                        ).filters
                                    } else {
                                        // A distribution-model collection that doesn't contain the
                                        // clicked filter is left as it is.
                                        collection.filters
                                    }
                                } else {
                                    // In other collections, any filter whose name equals the
                                    // clicked one becomes the opposite of clicked.isSelected, and
                                    // the rest keep their state. So a same-named filter in another
                                    // such collection toggles too.
                                    collection.filters.map { filter ->
                                        filter.withSelection(
                                            if (filter.name == clicked.name) !clicked.isSelected else filter.isSelected
                                        )
                                    }
                                }
                                // The collection keeps its type and only gets the new filter list.
                                collection.withFilters(collection.type, filters)
                            }
                            // The new filters must be assigned before this, because
                            // both the UI state and the reload read it.
                            model.mutableUiState.update { it.copy(filterContent = model.filters.toSortingItems()) }
                            // This reload is marked as not a user action, unlike the error view's
                            // refresh button.
                            model.reload(isUserAction = false)
                        }
                    }
                }
                .build()
        )
    }

    /**
     * Shared by the retry footer and filter clicks, and cleared in onDestroyView.
     */
    var snackbar: MsgBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance, in onCreate rather than per view, so onShow is
        // not tied to view recreation.
        observeScreenWake(requireContext()) { viewModel.onShow() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.ablAppBar)
        val firstList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvApps)
        val secondList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvFilters)
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.tbToolbar)
        val wvError = ViewBindings.findChildViewById<WarningView>(view, R.id.wvError)
        // All five views are required; if any is absent, the exception names the first missing ID
        // in this check order.
        if (appBar == null || firstList == null || secondList == null || toolbar == null || wvError == null) {
            val missingId = when {
                appBar == null -> R.id.ablAppBar
                firstList == null -> R.id.rvApps
                secondList == null -> R.id.rvFilters
                toolbar == null -> R.id.tbToolbar
                else -> R.id.wvError
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The root view must be a ConstraintLayout, or this cast throws.
        val binding = ToolbarListScreenBinding(view as ConstraintLayout, firstList, secondList, toolbar, wvError)
        firstList.adapter = concatAdapter
        // The same showFilters flag also decides, further down, whether the order result is
        // collected.
        secondList.isVisible = navArgs.args.showFilters
        // Each onViewCreated gets a fresh RecyclerView, so exactly one spacing decoration is added
        // per list.
        secondList.addItemDecoration(LinearSpacingDecoration(resources.getDimensionPixelSize(R.dimen.padding_s)))
        secondList.adapter = filtersAdapter
        // Retry from the error view counts as a user action.
        wvError.setOnRefreshClickListener { viewModel.reload(isUserAction = true) }
        this.binding = binding

        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        // Top-level destinations come from the whole navigation graph, which decides when the
        // toolbar shows an up button.
        toolbar.setupWithNavController(navController, appBarConfiguration)

        // Screen state is collected while the fragment is at least created; navigation events and
        // load states are collected only while it is resumed.
        repeatWhenCreated(viewModel.state, CategoryAppsStateCollector<Any>(this))
        repeatWhenResumed(viewModel.navigationEvents, NavigationEventCollector(this))
        repeatWhenResumed(appsAdapter.loadStateFlow, LoadStatesCollector(this))
        // debounce passes a load state on only after 300 ms with no newer one, so brief
        // intermediate states never reach the empty-state collector.
        repeatWhenResumed(appsAdapter.loadStateFlow.debounce(300L), EmptyStateCollector(this))
        // The order result is read from the current back stack entry's saved state and defaults to
        // PopularFirst when nothing has been set.
        if (navArgs.args.showFilters) {
            findNavController().currentBackStackEntry
                ?.savedStateHandle
                ?.getStateFlow<CatalogFilterOrder>("order_result", CatalogFilterOrder.PopularFirst)
                ?.let { repeatWhenResumed(it, OrderCollector(viewModel)) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters belong to the fragment, not the view, so they are detached from the old
        // lists before the binding is dropped. The next onViewCreated attaches the same adapter
        // instances again.
        snackbar = null
        binding?.secondList?.adapter = null
        binding?.firstList?.adapter = null
        binding = null
    }
}

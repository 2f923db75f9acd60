/*
 * Shows a catalog screen with a collapsing app bar (search and profile header, tabs) over a
 * RecyclerView that stacks shimmer placeholders, a banner header and paged app collections with a
 * load-state footer. Adapter callbacks do not navigate directly. They push NavigationEvents into
 * viewModel.events, and those come back through eventsFlow, which is collected only while the
 * fragment is resumed. onViewCreated binds the views, wires the tab mediator and starts collectors
 * for UI state, categories, events and paging load states. onDestroyView unwinds the mediator and
 * binding so the view can be created again. The mediator and the collection view holders both
 * obtain the saved bundle under the same RECYCLER key, and onStart reads the saved tab position
 * from it.
 */
package ru.jalnotro.main.feature.catalog.presentation

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import categories.isKidsCategory
import ru.jalnotro.main.common.presentation.adapter.AppsCollectionHorizontalViewHolder.Default.registerAppsCollectionHorizontalViewHolder
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection.SortingFilters.Companion.withOrder
import app.collection.ShimmerLayoutSpec
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.callbacks3.DelegateListAdapter
import app.callbacks3.PagedDelegateAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import app.details.mapping.toDetailsArguments
import app.domain.price.setValue
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.presentation.model.NavigationEvent
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkProfile
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.getOrCreateSavedBundle
import ru.jalnotro.core.utils.extensions.repeatWhenCreated
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.core.utils.extensions.toAnalyticsProduct
import ru.jalnotro.main.common.presentation.adapter.AppsCollectionHorizontalViewHolder
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.common.presentation.entity.HomeItemAction
import ru.jalnotro.main.common.presentation.navigation.handleHomeAction
import ru.jalnotro.main.common.presentation.views.profile.ProfileBarViewModel
import ru.jalnotro.main.common.presentation.views.profile.ProfileViewDelegate
import ru.jalnotro.main.feature.catalog.presentation.adapter.TabLayoutRecyclerMediator
import ru.jalnotro.main.feature.catalog.presentation.adapter.registerAPlusSmallBanner
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.PagingLoadingAdapter
import ru.jalnotro.main.feature.categoryapps.presentation.entity.CategoryAppsFragmentArguments
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.presentation.views.tab.ModifiedTabLayout
import ru.jalnotro.views.presentation.views.warning.WarningView
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.openDeeplink
import ru.jalnotro.views.utils.extensions.setAccessibilityDelegate
import app.ui.observeScreenWake
import app.binding.CollapsingTabsScreenBinding
import app.binding.ProfileHeaderBinding
import androidx.viewbinding.ViewBindings

/**
 * Implements TabSelectionListener so the mediator can report tab changes back here, where they
 * drive the app bar's expanded state.
 */
class CatalogFragment : HiltCatalogFragment(R.layout.fragment_catalog), TabLayoutRecyclerMediator.TabSelectionListener {

    internal val viewModel by viewModels<CatalogViewModel>()

    val profileViewModel by viewModels<ProfileBarViewModel>()

    /**
     * Non-null only between onViewCreated and onDestroyView, so every access goes through safe
     * calls.
     */
    var binding: CollapsingTabsScreenBinding? = null

    /**
     * The footer's refresh click dismisses and clears this before retrying, so a stale error
     * message does not stay on screen during the retry.
     */
    var snackbar: MsgBar? = null

    /**
     * Recreated for each view and cleared in onDestroyView after its listeners and adapter are
     * detached.
     */
    var mediator: TabLayoutRecyclerMediator? = null

    /**
     * Lazy and scoped to the fragment, not the view, so the paged data survives view recreation.
     * Each lambda only posts an event: the app tap records analytics first and then opens the app
     * page, and the others ask for login, open a category or open the A+ promo.
     */
    val appsAdapter by lazy {
        PagedDelegateAdapter(
            ViewHolderFactoryBuilder()
                .apply {
                    registerAppsCollectionHorizontalViewHolder(
                        viewModel.screenName,
                        viewModel.savedStateHandle.getOrCreateSavedBundle(
                            "ru.jalnotro.main.feature.catalog.presentation.RECYCLER"
                        ),
                        { app, source ->
                            viewModel.recordAppDetailsTapUseCase.trackAppDetailsTap(
                                viewModel.screenName,
                                app.toAnalyticsProduct(),
                                source
                            )
                            viewModel.events.setValue(
                                NavigationEvent.OpenAppPage(
                                    app.toDetailsArguments(viewModel.screenName)
                                )
                            )
                        },
                        { action ->
                            viewModel.events.setValue(
                                NavigationEvent.ShowAskLoginDialog(
                                    AskLoginDialogArguments(action, viewModel.screenName)
                                )
                            )
                        },
                        { page ->
                            val event = viewModel.categories.find { it.id == page.id.toInt() }
                                ?.let { category ->
                                    NavigationEvent.ShowCategoryApps(
                                        CategoryAppsFragmentArguments(
                                            type = viewModel.catalogType,
                                            category = category,
                                            showFilters = true,
                                            callingScreen = viewModel.screenName,
                                            callingScreenContent = page.title,
                                            filters = listOfNotNull(
                                                AppsFiltersCollection.SortingFilters().withOrder(
                                                    CatalogFilterOrder.PopularFirst
                                                ),
                                                AppsFiltersCollection.KidsFilter()
                                                    .takeIf { category.isKidsCategory() },
                                                AppsFiltersCollection.DistributionModelFilters()
                                            )
                                        )
                                    )
                                }
                                ?: NavigationEvent.ShowToast(StringValue.Res(R.string.common_error_unknown))

                            viewModel.events.setValue(event)
                        },
                        {
                            viewModel.events.setValue(NavigationEvent.ShowAplusPromoPage)
                        }
                    )
                    registerShimmerViewHolder()
                }
                .build(),
            placeholdersEnabled = true
        )
    }

    /**
     * The load-state footer for appsAdapter. Its refresh action retries the failed paging load
     * through the adapter.
     */
    val loadStateAdapter: PagingLoadingAdapter by lazy {
        PagingLoadingAdapter(
            shimmerItem = ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance),
            0,
            onRefreshClick = {
                snackbar?.dismiss()
                snackbar = null
                appsAdapter.retry()
            }
        )
    }

    /**
     * Knows only the shimmer view holder type and occupies the top slot of the concat adapter.
     */
    val shimmersAdapter by lazy {
        DelegateListAdapter(
            ViewHolderFactoryBuilder()
                .apply {
                    registerShimmerViewHolder()
                }
                .build()
        )
    }

    /**
     * Knows only the A+ small banner type. A banner click posts OpenAPlusPage.
     */
    val headersAdapter by lazy {
        DelegateListAdapter(
            ViewHolderFactoryBuilder()
                .apply {
                    registerAPlusSmallBanner {
                        viewModel.events.setValue(NavigationEvent.OpenAPlusPage)
                    }
                }
                .build()
        )
    }

    /**
     * The argument order is the on-screen order: shimmers, then headers, then paged apps followed
     * by their load-state footer.
     */
    val concatAdapter by lazy {
        ConcatAdapter(
            shimmersAdapter,
            headersAdapter,
            appsAdapter.withLoadStateFooter(loadStateAdapter)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns Nothing, so it can end each elvis chain below and fail fast with the readable
        // resource name of the missing view.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val appBar = ViewBindings.findChildViewById(view, R.id.ablAppBar) as AppBarLayout?
            ?: missingView(R.id.ablAppBar)
        val ctlToolbar = ViewBindings.findChildViewById(view, R.id.ctlToolbar) as CollapsingToolbarLayout?
            ?: missingView(R.id.ctlToolbar)
        val searchProfile = ViewBindings.findChildViewById<View>(view, R.id.lSearchProfile)
            ?: missingView(R.id.lSearchProfile)
        val header = ProfileHeaderBinding.bind(searchProfile)
        val recyclerView = ViewBindings.findChildViewById(view, R.id.rvCatalog) as RecyclerView?
            ?: missingView(R.id.rvCatalog)
        val tabsLayout = ViewBindings.findChildViewById(view, R.id.tabsLayout) as ModifiedTabLayout?
            ?: missingView(R.id.tabsLayout)
        val toolbar = ViewBindings.findChildViewById(view, R.id.tbToolbar) as MaterialToolbar?
            ?: missingView(R.id.tbToolbar)
        val wvError = ViewBindings.findChildViewById(view, R.id.wvError) as WarningView?
            ?: missingView(R.id.wvError)

        // The root view is cast to CoordinatorLayout, so the layout's root must be one or this
        // throws ClassCastException.
        val collapsingTabsViews = CollapsingTabsScreenBinding(
            view as CoordinatorLayout,
            appBar,
            ctlToolbar,
            header,
            recyclerView,
            tabsLayout,
            toolbar,
            wvError
        ).apply {
            recyclerView.adapter = concatAdapter
            recyclerView.itemAnimator = null

            wvError.setOnRefreshClickListener {
                viewModel.onRefreshCatalog()
            }

            ctlToolbar.setAccessibilityDelegate()

            // Receives the same RECYCLER bundle key as the collection view holders. It is attached
            // to appsAdapter, not the concat adapter, because its tabs follow the paged app
            // collections.
            mediator =
                TabLayoutRecyclerMediator(
                    context as ViewComponentManager.FragmentContextWrapper?,
                    recyclerView,
                    tabsLayout,
                    viewModel.savedStateHandle.getOrCreateSavedBundle(
                        "ru.jalnotro.main.feature.catalog.presentation.RECYCLER"
                    ),
                    tabSelectionListener = this@CatalogFragment
                ).apply {
                    attach(appsAdapter)
                }

            // TYPE_NULL and disabling focus keep the keyboard from opening on tap. The search
            // click listener handles the tap instead.
            with(header.search) {
                with(binding.inputField) {
                    inputType = InputType.TYPE_NULL
                    isFocusable = false
                }
                setOnSearchClickListener(SearchClickListener(this@CatalogFragment))
            }
        }

        // Must be assigned before ProfileViewDelegate.setUp below, which reads header and appBar
        // through this field. Otherwise it would receive nulls.
        binding = collapsingTabsViews

        // The profile click opens the profile deeplink through the activity. This is a no-op if
        // the fragment is detached.
        ProfileViewDelegate().apply {
            setUp(
                viewLifecycleOwner,
                profileViewModel,
                binding?.header?.profile?.second,
                binding?.appBar,
                viewModel.screenName,
                profileClickListener = {
                    activity?.openDeeplink(DeeplinkProfile)
                }
            )
        }

        // UI state and events are collected only while resumed, so navigation never fires while
        // the screen is in the background. Categories are collected from the created state and
        // only when the categories value actually changes.
        repeatWhenResumed(viewModel.uiState, CatalogStateCollector(this@CatalogFragment))
        repeatWhenCreated(
            viewModel.uiState.distinctUntilChangedBy { it.categories },
            CategoriesCollector(this@CatalogFragment)
        )
        repeatWhenResumed(viewModel.eventsFlow, CatalogEventCollector(this@CatalogFragment))
        // The paging load states feed LoadStateCollector while resumed.
        repeatWhenResumed(appsAdapter.loadStateFlow, LoadStateCollector(this@CatalogFragment))
        // Reselecting the home navigation item scrolls the catalog back to the top through the
        // event channel. Every other action is ignored.
        handleHomeAction {
            when (it) {
                is HomeItemAction.Action.Reselect -> {
                    viewModel.events.setValue(NavigationEvent.ScrollToTop)
                }
                else -> Unit
            }
        }
    }

    /**
     * The adapters are lazy fragment fields that outlive the view. The RecyclerView and mediator
     * are therefore detached from them here, so the old view is not kept alive until the next
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the colour set in onResume so other screens do not inherit it.
        activity?.window?.statusBarColor = Color.TRANSPARENT
        mediator?.run {
            tabLayout?.clearOnTabSelectedListeners()
            recyclerView?.clearOnScrollListeners()
            adapter = null
        }
        mediator = null
        binding?.recyclerView?.adapter = null
        binding = null
    }

    /**
     * Colours the status bar with the theme's colorBackgroundPrimary. It falls back to white when
     * the let block yields null, for example with no context.
     */
    override fun onResume() {
        super.onResume()
        val color = context?.let {
            getThemeAttributeValue(R.attr.colorBackgroundPrimary, it)
        } ?: Color.WHITE
        activity?.window?.statusBarColor = color
    }

    override fun onStart() {
        super.onStart()
        // The position is read in onStart, after onViewCreated has created the mediator. Example:
        // a saved 2 makes restoredPosition 2, while a missing key or null bundle makes it null.
        mediator?.run {
            // -1 means no tab position was saved
            val position = bundle?.getInt("TAB_POSITION", -1)
            restoredPosition = position?.takeIf { it != -1 }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wake callback needs the ViewModel, which viewModels creates lazily on first access.
        observeScreenWake(requireContext()) {
            viewModel.onShow()
        }
    }

    /**
     * The app bar expands, with animation, only when the first tab is selected. Example: position
     * 0 gives setExpanded(true, true), and position 3 gives setExpanded(false, true).
     */
    override fun onTabSelected(position: Int) {
        binding?.appBar?.setExpanded(position == defaultPosition, true)
    }

    companion object {
        private const val defaultPosition = 0
    }
}

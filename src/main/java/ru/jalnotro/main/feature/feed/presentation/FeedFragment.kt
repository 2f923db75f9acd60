/*
 * Runs the feed screen. It builds one lazily created list adapter whose view-holder factory
 * registers every feed row type, and each row's clicks and scroll changes are routed to
 * FeedViewModel callbacks. onViewCreated binds the layout, sets up the RecyclerView, header
 * search, app bar and warning view, then starts collecting the view model's uiState and
 * warningState. The adapter lives as long as the fragment, while the binding lives only as long as
 * the view, so onDestroyView detaches the adapter and drops the binding.
 */
package ru.jalnotro.main.feature.feed.presentation

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.CollapsingListScreenBinding
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import app.catalog.order.NavigationEvent
import app.catalog.order.FeedUiState
import app.domain.price.setValue
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import listeners.scrollListener
import mm.ErrorLogger
import app.navigation3.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.utils.extensions.getOrCreateSavedBundle
import ru.jalnotro.core.utils.extensions.repeatWhenCreated
import ru.jalnotro.main.feature.feed.presentation.adapter.CategoriesCollectionViewHolder.Companion.registerCategoriesCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPagePromoViewHolder.Default.registerFeedPagePromoViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAppViewHolder.Default.registerFeedPageAppViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPagePromosCollectionViewHolder.Companion.registerFeedPagePromosCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageFeaturedAppsCollectionViewHolder.Companion.registerFeedPageFeaturedAppsCollectionViewHolder
import ru.jalnotro.main.common.presentation.adapter.AppsCollectionHorizontalViewHolder.Default.registerAppsCollectionHorizontalViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageVerticalCollectionViewHolder.Default.registerFeedPageVerticalCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAppsCollectionViewHolder.Default.registerFeedPageAppsCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageGameWaveAppsCollectionViewHolder.Companion.registerFeedPageGameWaveAppsCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageCompilationItemViewHolder.Default.registerFeedPageCompilationViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageRecommendationCollectionItemViewHolder.Default.registerFeedPageRecommendationCollectionHolder
import ru.jalnotro.main.common.presentation.adapter.AppsCollectionHorizontalViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerBannerViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.common.presentation.entity.HomeItemAction
import ru.jalnotro.main.common.presentation.navigation.handleHomeAction
import ru.jalnotro.main.common.presentation.views.profile.ProfileBarViewModel
import ru.jalnotro.main.common.presentation.views.profile.ProfileViewDelegate
import ru.jalnotro.main.feature.feed.presentation.adapter.CategoriesCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedAppCardViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAppViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageCollectionsAppViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageCompilationItemViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageFeaturedAppsCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPagePromoViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPagePromosCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageRecommendationCollectionItemViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageVerticalCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.genre.registerFeedCategoryCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.registerFeedPageAPlusViewHolder
import ru.jalnotro.views.utils.PreloadLinearLayoutManager
import ru.jalnotro.views.utils.extensions.AppBarAlphaListener
import ru.jalnotro.views.utils.extensions.applyTopInsetPadding
import ru.jalnotro.views.utils.extensions.getDimenPixelSize
import app.ui.LinearSpacingDecoration
import app.ui.observeScreenWake

class FeedFragment : BaseFeedFragment(R.layout.fragment_feed) {

    /**
     * Used only by the game-wave collection registration. Being lateinit, reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Passed with ioDispatcher to the game-wave registration, in that argument order.
     */
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var helper: ErrorLogger

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment keeps no view references
     * while its view is gone.
     */
    var binding: CollapsingListScreenBinding? = null

    /**
     * Scoped to this fragment by viewModels, so the view model and its savedStateHandle outlive
     * view recreation. It is public because the collector and delegate wrappers receive the
     * fragment itself.
     */
    val feedViewModel by viewModels<FeedViewModel>()
    private val profileBarViewModel by viewModels<ProfileBarViewModel>()

    /**
     * findNavController throws if the fragment is not hosted by navigation. The nullable result of
     * ifOnDestination for feedFragment means callers must handle null.
     */
    val navController: NavController?
        get() = findNavController().ifOnDestination(R.id.feedFragment)

    /**
     * Built once on first access, which is the adapter assignment in onViewCreated. Later view
     * recreations reuse the same adapter and factory. The bundle is fetched under a fixed key from
     * the view model's savedStateHandle, and the same instance goes to nine of the seventeen
     * registrations below.
     */
    val adapter: DelegateListAdapter by lazy {
        val bundle = feedViewModel.savedStateHandle.getOrCreateSavedBundle("ru.jalnotro.main.feature.feed.presentation.RECYCLER")
        val factory = ViewHolderFactoryBuilder()
            .apply {
                registerCategoriesCollectionViewHolder(
                    bundle,
                    feedViewModel::onCategoryClick
                )
                // Unlike the other collection rows, this registration gets no bundle, and its
                // second argument is passed as null.
                registerFeedPagePromoViewHolder(
                    feedViewModel::onPageClick,
                    null
                )
                registerFeedPageAppViewHolder(
                    ScreenName.Feed,
                    bundle,
                    feedViewModel::onFeedAppPageClick,
                    feedViewModel::onShowLogin,
                    feedViewModel::onShowAplusPromoClick,
                )
                registerFeedPagePromosCollectionViewHolder(
                    bundle,
                    feedViewModel::onPageClick,
                    feedViewModel::onScrollChanged,
                )
                // Both click slots of this registrar are routed to onPageClick.
                FeedAppCardViewHolder.FeedPageArticleRegistrar.register(
                    this,
                    ScreenName.Feed,
                    feedViewModel::onPageClick,
                    feedViewModel::onPageClick,
                    feedViewModel::onShowLogin,
                    feedViewModel::onShowAplusPromoClick,
                )
                registerFeedPageFeaturedAppsCollectionViewHolder(
                    bundle,
                    feedViewModel::onFeedAppPageClick,
                )

                registerAppsCollectionHorizontalViewHolder(
                    ScreenName.Feed,
                    bundle,
                    feedViewModel::onAppItemClick,
                    feedViewModel::onShowLogin,
                    feedViewModel::onSeeAllAppsCollectionClicked,
                    feedViewModel::onShowAplusPromoClick,
                )

                // See-all clicks go through a FeedSeeAllClickReference wrapper around the view
                // model rather than a method reference.
                registerFeedPageAppsCollectionViewHolder(
                    bundle,
                    ScreenName.Feed,
                    feedViewModel::onAppItemClick,
                    feedViewModel::onShowLogin,
                    FeedSeeAllClickReference(feedViewModel),
                    feedViewModel::onShowAplusPromoClick,
                )
                // The fragment's lifecycle, as the adapter's: the wave's videos play while it is resumed.
                registerFeedPageGameWaveAppsCollectionViewHolder(
                    bundle,
                    lifecycle,
                    ioDispatcher,
                    mainDispatcher,
                    FeedOnVideoFullscreenClick(feedViewModel),
                )
                // Only collection clicks are wired here. The registrar receives the builder
                // explicitly instead of being called as an extension.
                FeedPageCollectionsAppViewHolder.CollectionsAppRegistrar.register(
                    this,
                    bundle,
                    feedViewModel::onCollectionClick,
                )
                registerFeedPageVerticalCollectionViewHolder(
                    ScreenName.Feed,
                    feedViewModel::onAppItemClick,
                    feedViewModel::onShowLogin,
                    feedViewModel::onSeeAllAppsCollectionClicked,
                    feedViewModel::onShowAplusPromoClick,
                )
                // The open-all action is wrapped in FeedOpenAllGamesClick, while category clicks
                // and scroll changes use direct references.
                registerFeedCategoryCollectionViewHolder(
                    bundle,
                    FeedOpenAllGamesClick(feedViewModel),
                    feedViewModel::onCategoryClick,
                    feedViewModel::onScrollChanged,
                )

                registerBannerViewHolder(
                    feedViewModel::onWebGamesBannerClicked
                )

                // Registered with no callbacks.
                registerShimmerViewHolder(
                )
                registerFeedPageAPlusViewHolder(
                    feedViewModel::onAPlusCloseClick,
                    feedViewModel::onBannerAplusClick,
                    feedViewModel::onButtonAplusClick
                )
                registerFeedPageCompilationViewHolder(
                    feedViewModel::onTopicalAppItemClick,
                    feedViewModel::onTopicalBannerItemClick,
                    feedViewModel::onTopicalPageClick,
                    feedViewModel::onScrollChanged,
                )
                registerFeedPageRecommendationCollectionHolder(
                    feedViewModel::onRecommendationAppItemClick,
                    feedViewModel::onSeeAllRecommendationApps,
                    feedViewModel::onScrollChanged,
                )
            }
            .build()

        // The finished factory is what lets the adapter map each feed item to the matching
        // registered holder.
        DelegateListAdapter(factory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is both kept in a local for use within this method and stored in the field
        // for onDestroyView.
        val binding = CollapsingListScreenBinding.bind(view).also {
            this.binding = it
        }

        // The safe cast skips preloading when the layout manager is of another type.
        val layoutManager = binding.recyclerView.layoutManager as? PreloadLinearLayoutManager
        layoutManager?.preloadCount = 19
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).apply {
            // The cast above is unchecked, so the RecyclerView must have a SimpleItemAnimator.
            // With change animations off, updated rows are rebound in place without the default
            // crossfade.
            supportsChangeAnimations = false
        }

        binding.recyclerView.adapter = adapter
        // The decoration is added on each view creation against a fresh RecyclerView. Spacing
        // falls back to 0 when no context is attached.
        binding.recyclerView.addItemDecoration(
            LinearSpacingDecoration(
                spacing = context?.resources?.getDimensionPixelSize(R.dimen.padding_l) ?: 0
            )
        )

        // Without input type and focus, a tap does not open the keyboard here. The search click
        // below opens the search screen instead.
        binding.header?.search?.also { searchView ->
            searchView.binding.inputField.inputType = InputType.TYPE_NULL
            searchView.binding.inputField.isFocusable = false
        }

        // Search is opened by setting an OpenSearch value on the view model's navigationEvents,
        // not by navigating directly.
        binding.header?.search?.setOnSearchClickListener { feedViewModel.navigationEvents.setValue(NavigationEvent.OpenSearch) }

        // The listener gets the app bar's vertical offset on every collapse or expand step and
        // adjusts the search view from it.
        binding.header?.search?.also { searchView ->
            binding.appBar?.addOnOffsetChangedListener(
                AppBarAlphaListener(searchView)
            )
        }

        // Refresh calls loadFeed with true, which separates it from other load requests.
        binding.warningView?.setOnRefreshClickListener { feedViewModel.loadFeed(true) }

        // Both flows are collected through wrapper collectors that hold the fragment, which is how
        // state reaches the adapter and warning view.
        feedViewModel.uiState.repeatWhenCreated(FeedUiEventCollector(this))
        feedViewModel.warningState.repeatWhenCreated(FeedWarningCollector<FeedUiState>(this))

        // The delegate is bound to viewLifecycleOwner, not the fragment, so its observation ends
        // with the view. It gets the header's profile view, the app bar and the feed screen name.
        ProfileViewDelegate().setUp(
            viewLifecycleOwner, profileBarViewModel,
            binding.header?.profile?.second, binding.appBar, ScreenName.Feed
            , FeedSetupProfileDelegateLambda(this@FeedFragment))

        with(binding) {
            // Reselecting the tab that is already active sets a ScrollToTop event. Any other home
            // action is ignored.
            handleHomeAction { action ->
                if (action is HomeItemAction.Action.Reselect) {
                    feedViewModel.navigationEvents.setValue(NavigationEvent.ScrollToTop)
                }
            }
            collapsingToolbar?.applyTopInsetPadding()
            // The extra top padding is only computed when a context is attached. Otherwise null is
            // passed.
            warningView?.applyTopInsetPadding(
                extraTop = context?.let { getDimenPixelSize(R.dimen.warning_padding_top, it) }
            )
            // Each scroll reports the position to onFeedScrolled along with a fixed screen label.
            // The callback's second argument is ignored.
            recyclerView?.addOnScrollListener(
                scrollListener(onScrollCallback = { position, _ -> feedViewModel.onFeedScrolled(position, "ekran") })
            )
        }
    }

    /**
     * This runs once per fragment instance, before any view exists, so screen-wake observation is
     * not re-registered when the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each onShow from observeScreenWake is passed straight to the view model's onShow.
        observeScreenWake(requireContext(), onShow = {
            feedViewModel.onShow()
        })
    }

    /**
     * super runs first, and the binding still points at the old view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here to keep the RecyclerView and its
        // holders from being retained through it.
        binding?.recyclerView?.adapter = null
        // Cleared last, after the RecyclerView has been reached through it.
        binding = null
    }
}

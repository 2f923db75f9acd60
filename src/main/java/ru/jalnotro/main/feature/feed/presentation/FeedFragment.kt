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
import app.domain.price.setValue
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import listeners.scrollListener
import logging.ErrorLogger
import navigation.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.utils.extensions.getStateBundle
import ru.jalnotro.core.utils.extensions.repeatWhenCreated
import ru.jalnotro.main.common.presentation.adapter.AppsCollectionHorizontalViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerBannerViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.common.presentation.dialogs.ask.permission.AskPermissionActionClickListener
import ru.jalnotro.main.common.presentation.entity.HomeItemAction
import ru.jalnotro.main.common.presentation.navigation.handleHomeAction
import ru.jalnotro.main.common.presentation.views.profile.ProfileBarViewModel
import ru.jalnotro.main.common.presentation.views.profile.ProfileViewDelegate
import ru.jalnotro.main.feature.feed.presentation.adapter.CategoriesCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedAppCardViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAppViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAppsCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageCollectionsAppViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageCompilationItemViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageFeaturedAppsCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageGameWaveAppsCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPagePromoViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPagePromosCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageRecommendationCollectionItemViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageVerticalCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.genre.registerFeedCategoryCollectionViewHolder
import ru.jalnotro.main.feature.feed.presentation.adapter.registerFeedPageAPlusViewHolder
import ru.jalnotro.views.utils.PreloadLinearLayoutManager
import ru.jalnotro.views.utils.extensions.AppBarAlphaListener
import ru.jalnotro.views.utils.extensions.applyTopInsetPadding
import ru.jalnotro.views.utils.extensions.dimenToPx
import app.ui.LinearSpacingDecoration
import ui.observeScreenWake

class FeedFragment : BaseFeedFragment(R.layout.fragment_feed) {

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var helper: ErrorLogger

    /**
     * Set in onViewCreated and cleared in onDestroyView, because the fragment outlives its view.
     * Holding the binding after the view is destroyed would keep the old view tree alive.
     */
    private var binding: CollapsingListScreenBinding? = null

    private val feedViewModel by viewModels<FeedViewModel>()
    private val profileBarViewModel by viewModels<ProfileBarViewModel>()

    private val navController: NavController
        get() = findNavController().ifOnDestination(R.id.feedFragment)

    /**
     * Built lazily once per fragment instance, so it survives view recreation and is reattached to
     * each new RecyclerView. The first access reads feedViewModel, so it must happen after the
     * fragment is attached.
     */
    val adapter: DelegateListAdapter by lazy {
        // One bundle, read once from the saved state handle, shared by every registrar below that
        // takes a bundle.
        val bundle = feedViewModel.savedStateHandle.getStateBundle("ru.jalnotro.main.feature.feed.presentation.RECYCLER")
        val factory = ViewHolderFactoryBuilder()
            .apply {
                CategoriesCollectionViewHolder.registerCategoriesCollectionViewHolder(
                    this,
                    bundle,
                    feedViewModel::onCategoryClick
                )
                FeedPagePromoViewHolder.FeedPagePromoRegistrar.register(
                    this,
                    feedViewModel::onPromoClick,
                    null
                )
                FeedPageAppViewHolder.Default.register(
                    this,
                    ScreenName.Feed,
                    bundle,
                    feedViewModel::onAppClick,
                    feedViewModel::onAppInstallClick,
                    feedViewModel::onAppShown,
                )
                FeedPageAppsCollectionViewHolder.ViewHolderRegistrar.register(
                    this,
                    bundle,
                    ScreenName.Feed,
                    feedViewModel::getAppsCollectionState,
                    feedViewModel::onAppsCollectionStateChanged,
                    feedViewModel::onAppsCollectionAppClick,
                    feedViewModel::onAppsCollectionShown,
                )
                FeedPagePromosCollectionViewHolder.registerFeedPromosCollectionViewHolder(
                    this,
                    bundle,
                    feedViewModel::onPromosCollectionClick,
                    feedViewModel::onPromosCollectionShown,
                )
                FeedAppCardViewHolder.FeedPageArticleRegistrar.register(
                    this,
                    ScreenName.Feed,
                    feedViewModel::onAppCardClick,
                    feedViewModel::onAppCardInstallClick,
                    feedViewModel::onAppCardShown,
                    feedViewModel::onAppCardAutoScrollSeen,
                )
                FeedPageFeaturedAppsCollectionViewHolder.ViewHolderRegistrar.register(
                    this,
                    bundle,
                    feedViewModel::onFeaturedAppClick,
                )

                // This is the fragment's lifecycle, not the view's. It matches the adapter, which
                // also lives as long as the fragment.
                FeedPageGameWaveAppsCollectionViewHolder.register(
                    this,
                    bundle,
                    lifecycle,
                    ioDispatcher,
                    mainDispatcher,
                    feedViewModel::onGameWaveAppClick,
                )

                AppsCollectionHorizontalViewHolder.Registrar.register(
                    this,
                    ScreenName.Feed,
                    bundle,
                    feedViewModel::getHorizontalCollectionState,
                    feedViewModel::onHorizontalCollectionScroll,
                    feedViewModel::onHorizontalCollectionShown,
                    feedViewModel::onHorizontalCollectionAutoScroll,
                )

                FeedPageCollectionsAppViewHolder.CollectionsAppRegistrar.register(
                    this,
                    bundle,
                    feedViewModel::onCollectionsAppClick,
                )
                FeedPageVerticalCollectionViewHolder.Default.register(
                    this,
                    ScreenName.Feed,
                    feedViewModel::onVerticalCollectionInstallClick,
                    feedViewModel::onVerticalCollectionAppClick,
                    feedViewModel::onVerticalCollectionShown,
                    feedViewModel::onVerticalCollectionMoreClick,
                )
                registerFeedCategoryCollectionViewHolder(
                    this,
                    bundle,
                    feedViewModel::onGenreClick,
                    feedViewModel::onGenreLeadMagnetClick,
                    feedViewModel::onGenreShown,
                )

                registerBannerViewHolder(
                    this,
                    feedViewModel::onBannerClick
                )

                registerShimmerViewHolder(
                    this,
                )
                registerFeedPageAPlusViewHolder(
                    this,
                    feedViewModel::onAPlusClick,
                    feedViewModel::onAPlusDeeplinkClick,
                    feedViewModel::onAPlusImageScroll
                )
                FeedPageCompilationItemViewHolder.Default.registerFeedPageCompilationViewHolder(
                    this,
                    feedViewModel::onCompilationCardClick,
                    feedViewModel::onCompilationImageClick,
                    feedViewModel::onCompilationCarouselScroll,
                    feedViewModel::onCompilationShown,
                )
                FeedPageRecommendationCollectionItemViewHolder.Default.registerFeedPageRecommendationCollectionHolder(
                    this,
                    feedViewModel::getRecommendationState,
                    feedViewModel::onRecommendationClick,
                    feedViewModel::onRecommendationScroll,
                )
            }
            .build()

        DelegateListAdapter(factory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CollapsingListScreenBinding.bind(view).also {
            this.binding = it
        }

        // The safe cast means a different layout manager simply skips the preload setting.
        val layoutManager = binding.recyclerView.layoutManager as? PreloadLinearLayoutManager
        layoutManager?.preloadCount = 19
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).apply {
            supportsChangeAnimations = false
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            LinearSpacingDecoration(
                itemSpacing = context?.resources?.getDimensionPixelSize(R.dimen.padding_l) ?: 0
            )
        )

        // The input field takes no text and cannot gain focus, so a tap never opens the keyboard
        // and is handled only by the click listener.
        binding.header?.search?.also { searchView ->
            searchView.binding.inputField.inputType = InputType.TYPE_NULL
            searchView.binding.inputField.isFocusable = false
        }

        binding.header?.search?.setOnSearchClickListener(AskPermissionActionClickListener(this, 1))

        // Only attached when a search view exists, and only if the app bar is present.
        binding.header?.search?.also { searchView ->
            binding.appBar?.addOnOffsetChangedListener(
                AppBarAlphaListener(searchView)
            )
        }

        binding.warningView?.setOnRefreshClickListener { feedViewModel.loadFeed(true) }

        repeatWhenCreated(feedViewModel.uiState, FeedUiEventCollector(this))
        repeatWhenCreated(feedViewModel.warningState, FeedWarningCollector(this))

        // Runs on viewLifecycleOwner, so the profile bar stops observing when the view is
        // destroyed. The controller is looked up through navController at click time, not captured
        // here.
        ProfileViewDelegate().setUp(
            viewLifecycleOwner, profileBarViewModel,
            binding.header?.profile?.second, binding.appBar, ScreenName.Feed
        ) { directions -> navController.navigate(directions) }

        with(binding) {
            // Reselecting the home tab sends ScrollToTop through the view model's navigation
            // events, not by scrolling the list directly.
            handleHomeAction { action ->
                if (action is HomeItemAction.Action.Reselect) {
                    feedViewModel.navigationEvents.setValue(NavigationEvent.ScrollToTop)
                }
            }
            collapsingToolbar?.applyTopInsetPadding()
            // extraTop is null when there is no context.
            warningView?.applyTopInsetPadding(
                extraTop = context?.let { dimenToPx(R.dimen.warning_padding_top, it) }
            )
            // Every scroll reports the position with the fixed "ekran" label.
            recyclerView?.addOnScrollListener(
                scrollListener(onScrollCallback = { position, _ -> feedViewModel.onFeedScrolled(position, "ekran") })
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment's own lifecycle rather than the view's, so screen-wake handling
        // keeps running across view recreation. requireContext is safe here because the fragment
        // is attached by onCreate.
        requireContext().observeScreenWake(this@FeedFragment, onScreenWake = {
            feedViewModel.onShow()
        })
    }

    override fun onDestroyView() {
        // Detaching the adapter makes the RecyclerView unregister its observer. Otherwise the
        // adapter, which is kept by the fragment, would hold on to the destroyed view.
        super.onDestroyView()
        binding?.recyclerView?.adapter = null
        binding = null
    }
}

/*
 * Builds the A-plus home screen in Compose. APlusHomeScreen registers item holders into an
 * adapter, collects the view model and profile bar states, and handles the view model's one-off
 * actions by navigating, opening a deeplink, showing a message bar or scrolling. It hands state to
 * APlusHomeScaffold as lambdas. The scaffold shows either a warning screen or a Material scaffold
 * with APlusTopBar above APlusHomeContent. The content puts static items and then paged items into
 * one LazyColumn, with a subscribe button over it when a variant exists. User interactions go back
 * as APlusHomeUiAction values through onUiAction, which the screen wires to viewModel.onAction.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.screen

import composeadapter.ComposeAdapterBinding as ComposeAdapter
import composeadapter.AdapterBuilder as ComposeAdapterBuilder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.jalnotro.compose.core.presentation.paging.drawPaging as pagingItems
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.items.ShimmerComposeHolder
import com.jalnotro.compose.uikit.warning.WarningScreen

import composeitem.CatalogItem as ComposeItem

import app.navigation3.ifOnDestination as takeIfCurrentDestination

import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkProfile
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.utils.extensions.collectWithLifecycle
import ru.jalnotro.main.common.presentation.compose.items.ButtonSecondaryComposeItemHolder
import ru.jalnotro.main.common.presentation.compose.items.registerAppInfoComposeItem
import ru.jalnotro.main.common.presentation.compose.items.registerTextComposeItem
import ru.jalnotro.main.common.presentation.views.profile.ProfileBarViewModel
import ru.jalnotro.main.common.presentation.views.profile.ProfileViewUIState as ProfileUiState
import app.aplus.APlusHomeAction as APlusHomeSideEffect
import app.aplus.APlusHomeEvent as APlusHomeUiAction
import app.aplus.SubscriptionLabel as SubscribeVariant
import ru.jalnotro.main.feature.aplus.home.presentation.items.BannerComposeHolder
import ru.jalnotro.main.feature.aplus.home.presentation.items.ButtonByeAPlusComposeHolder
import ru.jalnotro.main.feature.aplus.home.presentation.items.registerExpandableAppInfoCollectionItem
import ru.jalnotro.main.feature.aplus.home.presentation.model.APlusHomeViewModel
import app.ui.blur.findActivity
import ru.jalnotro.views.presentation.entity.WarningContent
import ru.jalnotro.views.presentation.views.msg.MsgBar as MessageView
import ru.jalnotro.views.utils.extensions.openDeeplink

/**
 * Draws the list and an optional bottom subscribe button stacked in one Box. Each input is a
 * lambda, so state is read only here when invoked rather than in the caller. The list renders
 * items from content() in order, then any paged items after them.
 */
@Composable
internal fun APlusHomeContent(
    modifier: Modifier = Modifier,
    adapter: ComposeAdapter,
    lazyListState: LazyListState,
    subscribeVariant: () -> SubscribeVariant? = { null },
    content: () -> List<ComposeItem> = { emptyList() },
    pagingContent: () -> LazyPagingItems<ComposeItem>? = { null },
    pagingShimmer: () -> ComposeItem? = { null },
    onUiAction: (APlusHomeUiAction) -> Unit = {},
) {
    // The caller's modifier is chained after the background. The background therefore fills the
    // whole area, and padding passed in, such as the scaffold's content padding, only insets the
    // children.
    Box(
        modifier = Modifier.fillMaxSize().background(currentColors().background.primary).then(modifier),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Read once so the same LazyPagingItems instance supplies both the rendered pages and the
        // retry callback below.
        val paging = pagingContent()
        // The 120dp bottom padding lets the last items scroll clear of the subscribe button, which
        // overlaps the list's lower edge.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 120.dp),
        ) {
            // Each static item is bound by the adapter into this LazyListScope, so its holder must
            // have been registered in the builder.
            content().forEach { item -> adapter.bind(item, this) }
            if (paging != null) {
                // The shimmer item and a retry lambda go to the paging renderer; retry calls
                // paging.retry() on the same instance read above.
                pagingItems(adapter, paging, pagingShimmer()) { paging.retry() }
            }
        }
        // A null variant means no button and leaves the list uncovered. Otherwise the button box
        // is opaque with the primary background, so list rows do not show through beneath it.
        val variant = subscribeVariant()
        if (variant != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(currentColors().background.primary)
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                buttonPrimaryForItem(variant, Modifier.fillMaxWidth()) {
                    // The button does not act itself; it only reports Subscribe, and navigation
                    // happens later through the view model's Subscribe side effect.
                    onUiAction(APlusHomeUiAction.Subscribe)
                }
            }
        }
    }
}

/**
 * Chooses between the warning screen and the normal scaffold, and links list scrolling to the
 * collapsing top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun APlusHomeScaffold(
    modifier: Modifier = Modifier,
    adapter: ComposeAdapter,
    lazyListState: LazyListState,
    profileUiState: () -> ProfileUiState,
    subscribeVariant: () -> SubscribeVariant? = { null },
    content: () -> List<ComposeItem> = { emptyList() },
    pagingContent: () -> LazyPagingItems<ComposeItem>? = { null },
    pagingShimmer: () -> ComposeItem? = { null },
    warningContent: () -> WarningContent? = { null },
    onUiAction: (APlusHomeUiAction) -> Unit = {},
) {
    val warning = warningContent()
    // A warning replaces the whole screen content.
    if (warning != null) {
        // Refresh on the warning screen sends RefreshScreen. The early return below means no top
        // bar or list is composed while a warning is present.
        WarningScreen(content = warning, onRefreshClicked = { onUiAction(APlusHomeUiAction.RefreshScreen) })
        return
    }
    Box(modifier = modifier.fillMaxSize()) {
        // With enterAlways, the bar scrolls away as content moves up and comes back on any
        // downward scroll. The nested scroll modifier below feeds the list's scroll deltas to it.
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                APlusTopBar(
                    profileUiState = profileUiState,
                    scrollBehavior = scrollBehavior,
                    onAvatarClicked = { onUiAction(APlusHomeUiAction.AvatarClicked) },
                    onSearchClicked = { onUiAction(APlusHomeUiAction.SearchClicked) },
                )
            },
        ) { contentPadding ->
            APlusHomeContent(
                modifier = Modifier.padding(contentPadding),
                adapter = adapter,
                lazyListState = lazyListState,
                subscribeVariant = subscribeVariant,
                content = content,
                pagingContent = pagingContent,
                pagingShimmer = pagingShimmer,
                onUiAction = onUiAction,
            )
        }
    }
}

/**
 * Wires the view model and profile bar view model to the scaffold and turns side effects into
 * navigation. The adapter is rebuilt from its registrations on each composition of this function.
 */
@Composable
internal fun APlusHomeScreen(viewModel: APlusHomeViewModel, profileViewModel: ProfileBarViewModel, controller: NavController) {
    // Starts expanded. The expandable collection item receives the MutableState itself through its
    // lambda, so it can read and change the same flag.
    val isExpanded = remember { mutableStateOf(true) }
    val lazyListState = rememberLazyListState()
    val adapterBuilder = ComposeAdapterBuilder()
    // App info items route opening, login and promo events to the view model. The promo event is
    // the same Subscribe action the bottom button sends.
    adapterBuilder.registerAppInfoComposeItem(
        ScreenName.APlus,
        { info -> viewModel.onAction(APlusHomeUiAction.OpenApp(info)) },
        { loginAction -> viewModel.onAction(APlusHomeUiAction.Login(loginAction)) },
        showAPlusPromo = { viewModel.onAction(APlusHomeUiAction.Subscribe) },
    )
    // Each holder is paired with an id resource. The primary, secondary and shimmer holders below
    // follow the same pattern.
    adapterBuilder.register(BannerComposeHolder(), R.id.adapter_id_home_aplus_banner)
    adapterBuilder.registerTextComposeItem()
    adapterBuilder.register(
        ButtonByeAPlusComposeHolder { viewModel.onAction(APlusHomeUiAction.Subscribe) },
        R.id.adapter_id_primary_button,
    )
    // Uses the same callbacks as the plain app info item, plus the shared expanded flag.
    adapterBuilder.registerExpandableAppInfoCollectionItem(
        ScreenName.APlus,
        { info -> viewModel.onAction(APlusHomeUiAction.OpenApp(info)) },
        { loginAction -> viewModel.onAction(APlusHomeUiAction.Login(loginAction)) },
        showAPlusPromo = { viewModel.onAction(APlusHomeUiAction.Subscribe) },
        expanded = { isExpanded },
    )
    adapterBuilder.register(
        ButtonSecondaryComposeItemHolder { viewModel.onAction(APlusHomeUiAction.OpenSubscriptionSettings) },
        R.id.adapter_id_secondary_button,
    )
    adapterBuilder.register(ShimmerComposeHolder(), R.id.adapter_id_shimmers)
    val adapter = ComposeAdapter(adapterBuilder.build())
    val profileState = profileViewModel.uiState.collectAsStateWithLifecycle()
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Collects the paging flow exposed in the current UI state. If uiState emits a different flow,
    // the collection follows the new one.
    val pagingItems = uiState.value.pagingContentValue.collectAsLazyPagingItems()
    // The effect below is keyed only on viewModel. Reading the controller through updated state
    // lets it use the latest NavController without restarting the collection.
    val navController by rememberUpdatedState(controller)
    val context = LocalContext.current
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collection stays in this composition's coroutine and runs against the current lifecycle
    // owner, so side effects are consumed only in the states that extension allows.
    LaunchedEffect(viewModel) {
        viewModel.actions.asFlow().collectWithLifecycle(lifecycleOwner) { sideEffect ->
            when (sideEffect) {
                is APlusHomeSideEffect.Subscribe -> {
                    // Navigation to the pay flow runs only when the guard returns a controller. A
                    // null result skips the event silently, as it does for the other guarded
                    // branches.
                    navController.takeIfCurrentDestination(R.id.plusHomeFragment)?.navigate(
                        R.id.action_plusHomeFragment_to_nav_pay_flow,
                        bundleOf("args" to sideEffect.args),
                        null,
                    )
                }
                is APlusHomeSideEffect.OpenProfile -> {
                    (context.findActivity() as? FragmentActivity)?.openDeeplink(DeeplinkProfile)
                }
                is APlusHomeSideEffect.OpenAppPage -> {
                    navController.takeIfCurrentDestination(R.id.plusHomeFragment)?.navigate(
                        R.id.nav_details,
                        bundleOf("args" to sideEffect.args),
                        null,
                    )
                }
                is APlusHomeSideEffect.ShowAskLoginDialog -> {
                    // The login dialog uses the activity's nav_container controller instead of
                    // this screen's controller, so it lands in that graph. It has no
                    // current-destination guard.
                    context.findActivity()?.let { activity ->
                        activity.findNavController(R.id.nav_container).navigate(
                            R.id.nav_ask_login,
                            bundleOf("args" to sideEffect.args),
                            null,
                        )
                    }
                }
                is APlusHomeSideEffect.OpenSubscriptionSettings -> {
                    navController.takeIfCurrentDestination(R.id.plusHomeFragment)?.navigate(
                        R.id.nav_subscription_details,
                        bundleOf("args" to sideEffect.args),
                        null,
                    )
                }
                is APlusHomeSideEffect.ShowToast -> {
                    // The message bar is built on the current view. Its title and description come
                    // from the error's resource ids.
                    val messageView = MessageView.create(view)
                    messageView.messageView.setText(sideEffect.error.titleResId)
                    messageView.setDescription(sideEffect.error.hintResId)
                    messageView.setAction(messageView.context.getString(R.string.common_refresh)) {
                        // Refresh replays the action carried by the side effect, so the view model
                        // decides what to retry.
                        viewModel.onAction(sideEffect.action)
                    }
                    messageView.show()
                }
                // This is a suspending jump with no animation, and it runs inside the effect's
                // coroutine.
                APlusHomeSideEffect.ScrollToTop -> lazyListState.scrollToItem(0)
                is APlusHomeSideEffect.OpenSearch -> navController.takeIfCurrentDestination(R.id.plusHomeFragment)?.navigate(R.id.nav_home_search, null, null)
                else -> Unit
            }
        }
    }
    // The manage-subscription items are appended after the main content, and paged items render
    // after both. The panel state decides whether the subscribe button appears.
    APlusHomeScaffold(
        adapter = adapter,
        lazyListState = lazyListState,
        profileUiState = { profileState.value },
        subscribeVariant = { uiState.value.aPlusPanelStateValue },
        content = { uiState.value.contentValue + uiState.value.manageSubscriptionContent },
        pagingContent = { pagingItems },
        pagingShimmer = { uiState.value.pagingShimmer },
        warningContent = { uiState.value.warningContentValue },
        onUiAction = viewModel::onAction,
    )
}

/**
 * Titled top bar with an optional avatar. The container color is the same scrolled or not, so the
 * bar does not change tint as content moves under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun APlusTopBar(
    profileUiState: () -> ProfileUiState,
    scrollBehavior: TopAppBarScrollBehavior,
    onAvatarClicked: () -> Unit,
    onSearchClicked: () -> Unit,
) {
    // The whole bar opens the search.
    TopAppBar(
        title = { Text(text = stringResource(R.string.aplus_home_title)) },
        modifier = Modifier.clickable { onSearchClicked() },
        actions = {
            val state = profileUiState()
            if (state.isVisible) {
                // The avatar button appears only when the profile state is visible. Its bottom
                // padding of 15dp shifts the icon relative to the title row.
                IconButton(
                    onClick = onAvatarClicked,
                    modifier = Modifier.padding(end = 0.dp, bottom = 15.dp),
                ) {
                    // Avatar and badge come straight from the profile state and are drawn at 32dp.
                    AvatarCompose(Modifier.size(32.dp), state.avatar, state.badge)
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = currentColors().background.primary,
            scrolledContainerColor = currentColors().background.primary,
            titleContentColor = currentColors().text.primary,
        ),
        scrollBehavior = scrollBehavior,
    )
}

/*
 * Builds the coupon catalog screen and wires it to its view model. The route registers item
 * holders in an adapter so each CatalogItem is drawn by its renderer, and clicks are sent back to
 * the view model as intents. It collects the UI state and paging data, and hands navigation events
 * to CouponNavigationCollector. The screen shows either a full-screen warning with a refresh
 * action or a scaffold whose collapsing top bar sits above the content. The content draws a
 * horizontal filter row above a paged vertical list.
 */
package ru.jalnotro.main.feature.coupons.catalog.presentation.screen

import composeadapter.AdapterBuilder
import composeadapter.ComposeAdapterBinding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.jalnotro.compose.core.presentation.paging.drawPaging
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.items.ShimmerListRenderer
import com.jalnotro.compose.uikit.warning.WarningScreen
import composeitem.CatalogItem
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.collectWhenStarted
import ru.jalnotro.main.common.presentation.compose.items.AppCouponComposeItemHolder
import ru.jalnotro.main.common.presentation.compose.items.FilterComposeItemHolder
import ru.jalnotro.main.common.presentation.compose.screen.SmallCenteredTopBar
import app.coupon.CouponCatalogAction as CouponCatalogUiAction
import ru.jalnotro.main.feature.coupons.catalog.presentation.model.CouponCatalogViewModel
import ru.jalnotro.views.presentation.entity.WarningContent

@Composable
internal fun CouponCatalogRoute(viewModel: CouponCatalogViewModel, controller: NavController) {
    // Each holder is registered under an id resource, which the adapter uses to choose the
    // renderer for a CatalogItem.
    val adapter = AdapterBuilder().run {
        register(
            AppCouponComposeItemHolder(
                {
                    // Opening details sends only the coupon id, while buying sends the whole item.
                    viewModel.onIntent(CouponCatalogUiAction.ActionOpenCouponDetails(it.id))
                },
                {
                    viewModel.onIntent(CouponCatalogUiAction.ActionBuyCoupon(it))
                }
            ),
            R.id.adapter_id_coupon
        )
        register(ShimmerListRenderer(), R.id.adapter_id_shimmers)
        // Tapping a filter chip sends the chosen item as a FilterCatalog intent, so the view model
        // decides what the catalog shows.
        register(FilterComposeItemHolder{ viewModel.onIntent(CouponCatalogUiAction.FilterCatalog(it)) }, R.id.adapter_id_apps_filter_item)
        ComposeAdapterBinding(build())
    }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val pagingContent = uiState.pagingContent.collectAsLazyPagingItems()
    // The effect below is keyed only on the view model and does not restart when the controller
    // changes, so the collector and the back action read the controller through this state to
    // always get the latest one.
    val currentController = rememberUpdatedState(controller)
    val owner = LocalLifecycleOwner.current
    LaunchedEffect(key1 = viewModel,){
        // The composition's lifecycle owner is passed along, so collectWhenStarted ties collection
        // to that lifecycle.
        viewModel.navigationFlow.collectWhenStarted(owner, CouponNavigationCollector(currentController))
    }
    val lazyListState = rememberLazyListState()
    // State is passed as lambdas, so each value is read inside the screen where it is used rather
    // than here in the route.
    CouponCatalogScreen(
        adapter = adapter,
        lazyListState = lazyListState,
        filterContent = { uiState.filterContent },
        warningContent = { uiState.warningContent },
        pagingContent = { pagingContent },
        pagingShimmer = { uiState.pagingShimmer },
        uiAction = viewModel::onIntent,
        onBackClicked = { currentController.value.navigateUp() }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CouponCatalogScreen(
    modifier: Modifier = Modifier,
    adapter: ComposeAdapterBinding,
    lazyListState: LazyListState,
    filterContent: () -> List<CatalogItem>? = { null },
    warningContent: () -> WarningContent? = { null },
    pagingContent: () -> LazyPagingItems<CatalogItem>? = { null },
    pagingShimmer: () -> CatalogItem? = { null },
    onBackClicked: () -> Unit = {},
    uiAction: (CouponCatalogUiAction) -> Unit = {},
) {
    val warningContent = warningContent()
    // A present warning replaces the whole catalog
    if (warningContent != null) {
        WarningScreen(
            content = warningContent,
            onRefreshClicked = { uiAction(CouponCatalogUiAction.ActionRefresh) }
        )
        // Returning early skips the top bar and its remembered scroll state, so they start fresh
        // once the warning clears.
        return
    }
    // With enterAlwaysScrollBehavior, scrolling the list down hides the bar and any upward scroll
    // shows it again. The scaffold's nestedScroll connection feeds it the list's scroll events.
    val topBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    Box(modifier = modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.nestedScroll(connection = topBarScrollBehavior.nestedScrollConnection),
            topBar = {
                SmallCenteredTopBar(
                    title = { StringValue.Res(R.string.in_game_purchases) },
                    onNavigationClicked = onBackClicked,
                    scrollBehavior = topBarScrollBehavior,
                )
            }
        ) {
            // Padding with the scaffold's inner values keeps the content below the top bar.
            CouponDetailsContent(
                modifier = Modifier.padding(it),
                adapter = adapter,
                filterContent = filterContent,
                pagingContent = pagingContent,
                pagingShimmer = pagingShimmer,
                lazyListState = lazyListState
            )
        }
    }
}

@Composable
public fun CouponDetailsContent(
    modifier: Modifier = Modifier,
    adapter: ComposeAdapterBinding,
    lazyListState: LazyListState,
    filterContent: () -> List<CatalogItem>? = { null },
    pagingContent: () -> LazyPagingItems<CatalogItem>? = { null },
    pagingShimmer: () -> CatalogItem? = { null },
) {
    // The caller's modifier is applied after the background, so padding passed in, such as the
    // scaffold's, is still filled with the primary background color.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = currentColors().background.primary)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The items are read once here so the retry callback below works on the same
        // LazyPagingItems instance that is drawn.
        val paging = pagingContent()
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // A null filter list leaves the row empty.
            filterContent()?.forEach { item ->
                adapter.bind(item, this)
            }
        }
        // The bottom content padding of 120 dp leaves free space below the last item.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            contentPadding = PaddingValues(bottom = 120.dp)
        ) {
            // Without paging items, the list renders nothing.
            if (paging != null) {
                // The shimmer item is the placeholder, and retry asks the paging library to repeat
                // failed loads.
                drawPaging(
                    adapter = adapter,
                    paging = paging,
                    placeholder = pagingShimmer(),
                    onRefreshClick = { paging.retry() }
                )
            }
        }
    }
}

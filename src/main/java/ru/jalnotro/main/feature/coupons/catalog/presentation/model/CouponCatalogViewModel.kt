/*
 * Drives a paged coupon catalog for one app. The screen arguments are read once: their filters
 * become the initial sorting chips, and the first page load starts on creation, ordered by the
 * selected sorting filter. User intents either emit one-off navigation actions (buy, details,
 * order picker) or reload the paging flow, and a buy tap also records an analytics event. Changing
 * the order rewrites the locally held filter collections, re-renders the chips from them and
 * reloads, so filterCollections feeds both the chips and the sort used by every later load.
 */
package ru.jalnotro.main.feature.coupons.catalog.presentation.model

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import app.model4.CatalogCouponFilter
import app.coupon.CouponCatalogAction
import app.coupon.CouponCatalogUiState
import app.coupon.CouponNavigationAction
import app.domain.price.setValue
import app.filters.toComposeItems as toSortingByPriceItems
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection
import ru.jalnotro.core.presentation.entity.SortingFilter
import composeitem.CatalogItem
import app.coupon.model.AppCoupon
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.presentation.compose.items.AppCouponComposeItem
import ru.jalnotro.main.feature.categoryapps.presentation.entity.AskAppsOrderDialogArguments
import ru.jalnotro.main.feature.coupons.catalog.presentation.entity.CouponCatalogArguments
import ru.jalnotro.main.feature.coupons.details.presentation.entity.CouponDetailsArguments
import ru.jalnotro.product.domain.usecase.coupon.GetCatalogCouponsUseCaseImpl
import app.action.AnalyticsEventFactory
import base.BaseViewModel

/**
 * The initial state is built from the same CouponCatalogArguments that the arguments field reads
 * again, so the chips shown before any user action match the filters used by the first load.
 */
internal class CouponCatalogViewModel(
    getInitialDataUseCase: FragmentArgsHolder<Any>,
    private val getCatalogCouponsUseCase: GetCatalogCouponsUseCaseImpl,
    private val recordEventUseCase: RecordEventUseCase,
    private val recordShowScreenUseCase: AnalyticsManagerUseCase,
) : BaseViewModel<CouponCatalogUiState, CouponNavigationAction>(
    initialState = CouponCatalogUiState(
        filterContent = getInitialDataUseCase
            .requireArguments<CouponCatalogArguments>()
            .filters
            .toSortingByPriceItems(),
    ),
) {

    private val arguments = getInitialDataUseCase.requireArguments<CouponCatalogArguments>()
    /**
     * A var because onOrderClick replaces it with a re-ordered copy; the arguments object itself
     * is never changed.
     */
    private var filterCollections = arguments.filters

    /** The one-off navigation actions, read by the route as navigationFlow. */
    private val navigation get() = actions
    /**
     * The route collects this for navigation, while the private navigation alias is what emits the
     * values.
     */
    val navigationFlow get() = actions.asFlow()

    init {
        // Property initializers run before this init block, so arguments and filterCollections are
        // already set when loadCatalog reads them.
        loadCatalog()
    }

    /**
     * Each call replaces pagingContent with a new flow built from the current filterCollections,
     * so refresh and re-ordering both go through here.
     */
    private fun loadCatalog() {
        // Selected sorting filter, or the first default sorting option
        val filter = filterCollections
            .flatMap { it.filters }
            .filterIsInstance<SortingFilter>()
            .firstOrNull { it.isSelected }
            ?: AppsFiltersCollection.SortingFilters().filters.first()
        // If no SortingFilter in any collection has isSelected true, the sort falls back to the
        // first SortingFilters option.
        val catalogFilter = CatalogCouponFilter(orderBy = filter)
        updateState {
            val couponsFlow = getCatalogCouponsUseCase.observeCatalogCoupons(
                appId = arguments.appId,
                filter = catalogFilter,
            )
            // Each PagingData item becomes an AppCouponComposeItem typed as CatalogItem, and
            // cachedIn keeps loaded pages for the life of viewModelScope.
            copy(
                pagingContent = couponsFlow
                    .map { flow ->
                        flow.map<AppCoupon, CatalogItem> { AppCouponComposeItem(appCoupon = it) }
                    }
                    .cachedIn(viewModelScope),
            )
        }
    }

    fun onOrderClick(order: CatalogFilterOrder?) {
        // A null order is ignored, with no state change and no reload.
        val order = order ?: return
        viewModelScope.launch {
            // Only SortingByPriceFilters collections get the new order; every other collection
            // passes through unchanged.
            filterCollections = filterCollections.map { collection ->
                when (collection) {
                    is AppsFiltersCollection.SortingByPriceFilters -> {
                        with(AppsFiltersCollection.SortingByPriceFilters) { collection.withOrder(order) }
                    }
                    else -> collection
                }
            }
            // The chips are updated before the reload, so they show the new order immediately.
            uiState.update { it.copy(filterContent = filterCollections.toSortingByPriceItems()) }
            loadCatalog()
        }
    }

    fun onScreenShown() {
        viewModelScope.launch {
            // Records one screen view per call; the caller decides when the screen counts as
            // shown.
            recordShowScreenUseCase.showScreen(screenName = ScreenName.CouponsCatalog)
        }
    }

    fun onIntent(intent: CouponCatalogAction) {
        // A buy tap records analytics first and then navigates to details with tryToBuy set to
        // true.
        if (intent is CouponCatalogAction.ActionBuyCoupon) {
            val coupon = intent.coupon
            // The reported value is the discount price when a promotion exists, otherwise the
            // regular price; for example, with discountPrice 79 and price 99, 79 is sent.
            recordEventUseCase.recordEvent(
                event = AnalyticsEventFactory.createEvent(
                    name = AnalyticsEventName.APP_BUTTON_TAP,
                    product = AnalyticsProduct(
                        id = arguments.appId,
                        name = arguments.appName,
                        null,
                    ),
                    screenName = ScreenName.CouponsCatalog,
                    value = coupon.promotion?.discountPrice ?: coupon.price,
                    customOptions = mapOf("category" to "vnutrennie_pokupki"),
                    content = "kupit_kupon",
                ),
            )
            navigation.setValue(
                CouponNavigationAction.BuyAppCoupon(
                    args = CouponDetailsArguments(
                        couponId = coupon.id,
                        appName = arguments.appName,
                        appId = arguments.appId,
                        tryToBuy = true,
                    ),
                ),
            )
        } else if (intent is CouponCatalogAction.ActionOpenCouponDetails) {
            // This is the same destination as a buy, but with tryToBuy false.
            navigation.setValue(
                CouponNavigationAction.OpenCouponDetails(
                    args = CouponDetailsArguments(
                        couponId = intent.couponId,
                        appName = arguments.appName,
                        appId = arguments.appId,
                        tryToBuy = false,
                    ),
                ),
            )
        } else if (intent is CouponCatalogAction.ActionRefresh) {
            // Reloads with the current filters, so any order chosen earlier is kept.
            loadCatalog()
        } else if (intent is CouponCatalogAction.FilterCatalog) {
            // Only sorting chips open the order picker; other filter types do nothing here.
            if (intent.item.filter is SortingFilter) {
                val items = filterCollections
                    .flatMap { it.filters }
                    .filterIsInstance<SortingFilter>()
                // The picker receives every SortingFilter from all collections, with their current
                // selection state.
                val arg = AskAppsOrderDialogArguments(filters = items)
                navigation.setValue(CouponNavigationAction.OpenOrderSelection(args = arg))
            }
        }
    }
}

package ru.jalnotro.main.feature.coupons.catalog

import androidx.lifecycle.SavedStateHandle
import app.coupon.CouponCatalogAction
import app.coupon.CouponNavigationAction
import app.coupon.model.AppCoupon
import com.google.gson.Gson
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection
import ru.jalnotro.core.presentation.entity.SortingFilter
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.presentation.compose.items.FilterComposeItem
import ru.jalnotro.main.feature.coupons.catalog.presentation.entity.CouponCatalogArguments
import ru.jalnotro.main.feature.coupons.catalog.presentation.model.CouponCatalogViewModel
import ru.jalnotro.main.feature.coupons.details.presentation.entity.CouponDetailsArguments
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.usecase.coupon.GetCatalogCouponsUseCaseImpl
import testing.analyticsManager
import testing.signedOutUser

/** The coupon catalogue: buying opens the coupon's details ready to pay, and a picked order shows in the price filter. */
@RunWith(RobolectricTestRunner::class)
class CouponCatalogViewModelTest {
    private fun viewModel(): CouponCatalogViewModel {
        val analytics = analyticsManager(signedOutUser(), SafeLauncherImpl(Dispatchers.IO, Gson()))
        val args = CouponCatalogArguments(listOf(AppsFiltersCollection.SortingByPriceFilters()), "app1", "Game")
        return CouponCatalogViewModel(
            FragmentArgsHolder(SavedStateHandle(mapOf("args" to args))),
            GetCatalogCouponsUseCaseImpl { error("no page is loaded here") },
            RecordEventUseCase(analytics),
            AnalyticsManagerUseCase(analytics),
        )
    }

    @Test
    fun buyingACouponOpensItsDetailsToPay() = runBlocking {
        val vm = viewModel()
        val coupon = AppCoupon("c1", "Gems", null, null, BigDecimal.TEN, true, null, null, promotion = null)
        vm.onIntent(CouponCatalogAction.ActionBuyCoupon(coupon))
        assertEquals(
            CouponNavigationAction.BuyAppCoupon(CouponDetailsArguments("c1", "Game", "app1", tryToBuy = true)),
            vm.actions.channel.receive(),
        )
    }

    @Test
    fun aPickedOrderShowsInThePriceFilter() {
        val vm = viewModel()
        vm.onOrderClick(CatalogFilterOrder.MaxPriceFirst)
        val shown = vm.uiState.value.filterContent.single() as FilterComposeItem
        assertEquals(CatalogFilterOrder.MaxPriceFirst, (shown.filter as SortingFilter).order)
    }
}

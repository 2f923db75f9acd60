/*
 * Holds the purchases screen state: on creation it shows shimmer placeholders, fetches the user's
 * purchases, and replaces them with day-grouped items or a warning. The UI reads stateFlow, while
 * clicks become navigation events emitted on navigationEventFlow. Every state write replaces the
 * whole PurchasesUiState rather than copying fields.
 */
package ru.jalnotro.main.feature.purchases.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.callbacks3.AdapterItem
import app.collection.DimenSpec
import app.collection.ShimmerLayoutSpec
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.purchase.ui.PurchaseDateItem
import app.purchase.ui.PurchaseDetailsEvent
import app.purchases.state.PurchasesUiState

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.ItemTapUseCaseImpl
import ru.jalnotro.core.domain.entity.UserPurchase
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.common.presentation.adapter.HeaderItem
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.feature.purchasedetails.presentation.entity.PurchaseDetailsFragmentArguments
import ru.jalnotro.main.feature.purchases.presentation.adapter.PurchaseItem
import ru.jalnotro.main.feature.purchases.presentation.entity.NoPurchasesFoundError
import ru.jalnotro.product.domain.usecase.GetUserPurchasesUseCaseImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.WarningContent
import ru.jalnotro.views.utils.extensions.formatDate

class PurchasesViewModel(
    private val getUserPurchasesUseCase: GetUserPurchasesUseCaseImpl,
    private val recordShowScreenUseCase: AnalyticsManagerUseCase,
    private val recordItemTapEventUseCase: ItemTapUseCaseImpl
) : ViewModel() {

    /**
     * Only this class writes the state; the UI gets a read-only view.
     */
    private val state = MutableStateFlow(PurchasesUiState())
    val stateFlow = state.asStateFlow()

    private val navigationEvents = ChannelFlowHolder<PurchaseDetailsEvent>()
    val navigationEventFlow = navigationEvents.asFlow()

    /**
     * Loading starts during construction, so collectors first see the shimmer placeholders.
     */
    init {
        loadContent()
    }

    /**
     * Calling it again also works as a retry: it resets the list to placeholders and starts a new
     * fetch.
     */
    fun loadContent() {
        state.update {
            PurchasesUiState(
                listOf(
                    ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance, "app1"),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance, "app2"),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance, "app3"),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance, "app4"),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance, "app5")
                ),
                null,
                false
            )
        }
        // The fetch result picks one outcome: an empty list shows the no-purchases warning, a
        // failure shows the loading error, and no network shows the no-internet warning.
        viewModelScope.launch {
            getUserPurchasesUseCase.fetchUserPurchases()
                .handleResponse(
                    onSuccess = { purchases ->
                        if (purchases.isEmpty()) {
                            setWarningContent(NoPurchasesFoundError)
                        } else {
                            viewModelScope.launch {
                                // The grouped items replace the placeholders, and the
                                // constructor's other fields keep their defaults.
                                state.update { PurchasesUiState(purchases.toAdapterItems()) }
                            }
                        }
                    },
                    onError = {
                        setWarningContent(LoadingError)
                    },
                    onNoNetwork = {
                        setWarningContent(NoInternetError)
                        true
                    }
                )
        }
    }

    // A date header is inserted before each purchase that starts a new day.
    private fun List<UserPurchase>.toAdapterItems(): List<AdapterItem> {
        val list = mutableListOf<AdapterItem>()
        var previousDate: Date? = null
        // Example: purchases on day A morning, day A evening and day B give header A, item, item,
        // header B, item. Only neighbouring purchases are compared, so the input order decides the
        // grouping.
        forEach {
            val date = it.date
            // previousDate is null for the first purchase, so a non-empty list starts with a
            // header.
            if (!date.isSameDayAs(previousDate)) {
                list += HeaderItem(PurchaseDateItem(date.formatDate()), DimenSpec.DimenSpecLargeSmall.instance)
            }
            list += PurchaseItem(it)
            previousDate = date
        }
        return list
    }

    // Same year, month and day of month; false when there is no other date.
    private fun Date.isSameDayAs(other: Date?): Boolean {
        if (other == null) {
            return false
        }
        // Calendar.getInstance uses the default time zone, so day boundaries follow the device's
        // zone. All three fields are compared because day of month alone would match across
        // months.
        val calendar = Calendar.getInstance()
        calendar.time = this
        val otherCalendar = Calendar.getInstance()
        otherCalendar.time = other
        return calendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR) &&
            calendar.get(Calendar.MONTH) == otherCalendar.get(Calendar.MONTH) &&
            calendar.get(Calendar.DAY_OF_MONTH) == otherCalendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Clears the list and stores the warning; the update runs in a coroutine on viewModelScope, so
     * it is dropped once the scope is cancelled.
     */
    fun setWarningContent(content: WarningContent) {
        viewModelScope.launch {
            state.update { PurchasesUiState(emptyList(), content, true) }
        }
    }

    /**
     * The tapped purchase reaches the details screen inside its fragment arguments.
     */
    fun onPurchaseClick(purchase: UserPurchase) {
        navigationEvents.setValue(PurchaseDetailsEvent.ShowPurchase(PurchaseDetailsFragmentArguments(purchase)))
    }

    fun onOpenCatalogClick() {
        navigationEvents.setValue(PurchaseDetailsEvent.GoToCatalog)
    }

    /**
     * Records a screen view for the purchases list, with the analytics call running on
     * viewModelScope.
     */
    fun onShow() {
        viewModelScope.launch {
            recordShowScreenUseCase.showScreen(ScreenName.PurchasesList)
        }
    }
}

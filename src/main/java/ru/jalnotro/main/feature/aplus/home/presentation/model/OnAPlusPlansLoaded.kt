/*
 * Reacts to a successful plan load. An empty list gives an error state. Otherwise the screen shows
 * shimmers, the first plan is stored on the view model, and a paging flow of that plan's apps is
 * attached. The plan's subscription status then decides whether the user's library apps are loaded
 * or the plan is rendered. A pending Subscribe entry on the navigation stack may then start a
 * subscription.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import app.aplus.APlusHomeUiState
import app.aplus.APlusNavigationScreen
import app.mapper2.toAppInfo
import aplus.APlusActivePlan
import com.jalnotro.compose.core.uitils.ShimmersUtilsKt.getAppInfoShimmers
import app.model4.ApplicationDetails
import composeitem.CatalogItem
import com.jalnotro.compose.items.ShimmersComposeItem
import kotlinx.coroutines.flow.map
import ru.jalnotro.core.domain.entity.aplus.APlusSubscriptionStatus
import ru.jalnotro.main.common.presentation.compose.items.AppInfoComposeItem
import ru.jalnotro.views.presentation.entity.LoadingError

internal class OnAPlusPlansLoaded(
    private val viewModel: APlusHomeViewModel
) : suspend (List<APlusActivePlan>) -> Unit {
    override suspend fun invoke(plans: List<APlusActivePlan>) {
        // An empty list counts as a failure. The state is replaced rather than copied, and nothing
        // after this runs.
        if (plans.isEmpty()) {
            viewModel.updateState {
                APlusHomeUiState(warningContentValue = LoadingError)
            }
            return
        }

        viewModel.updateState {
            copy(
                contentValue = APlusHomeViewModel.buildShimmerItems(viewModel, showAppsAndCollections = false),
                pagingShimmer = ShimmersComposeItem(getAppInfoShimmers())
            )
        }

        // Only the first plan is used, and any others in the list are ignored.
        viewModel.aPlusPlan = plans.first()

        val planId = viewModel.aPlusPlan?.id ?: ""

        // Each paging item gets an id prefixed with all_games_. The flow is cached in
        // viewModelScope, so later collectors share the loaded pages instead of reloading them.
        viewModel.updateState {
            copy(
                pagingContentValue = viewModel.aPlusPlanAppsUseCase
                    .invoke(aPlusId = planId)
                    .map { pagingData ->
                        pagingData.map<ApplicationDetails, CatalogItem> { aPlusPlanApp ->
                            AppInfoComposeItem(
                                app = aPlusPlanApp.toAppInfo(),
                                hasIcon = false,
                                itemId = "all_games_${aPlusPlanApp.id}",
                            )
                        }
                    }
                    .cachedIn(viewModel.viewModelScope)
            )
        }

        if (viewModel.aPlusPlan?.subscriptionStatus == APlusSubscriptionStatus.SUBSCRIBED) {
            with(APlusHomeViewModel) { viewModel.loadUserLibraryAPlusApps(planId) }
        } else {
            with(APlusHomeViewModel) { viewModel.renderAPlusPlan(viewModel.aPlusPlan) }
        }

        processSubscribeAction()
    }

    /**
     * The top entry is popped whether or not it is Subscribe, so it is consumed only once. A
     * subscription is started only when the stored plan is not already subscribed.
     */
    private suspend fun processSubscribeAction() {
        val navigationStack = viewModel.navigationStack

        if (navigationStack.isNotEmpty()) {
            val navigationScreen = navigationStack.pop()

            if (navigationScreen == APlusNavigationScreen.Subscribe) {
                viewModel.aPlusPlan?.also { plan ->
                    if (plan.subscriptionStatus != APlusSubscriptionStatus.SUBSCRIBED) {
                        // Try to subscribe user
                        viewModel.subscribeAplus()
                    }
                }
            }
        }
    }
}

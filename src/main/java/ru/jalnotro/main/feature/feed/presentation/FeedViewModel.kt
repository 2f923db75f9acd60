package ru.jalnotro.main.feature.feed.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.defaults.LogEventUseCase
import app.catalog.order.FeedUiState
import app.catalog.order.NavigationEvent
import app.catalog.order.APlusSubscribeAction
import aplus.APlusActivePlan
import kotlinx.coroutines.flow.first
import app.domain.price.ChannelFlowHolder
import app.domain.product.FeedContentPage
import deeplink.GetUniversalDeeplinkUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mm.UpdateSeenTopicalUseCase
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.analytics.domain.usecase.EventFactoryUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.aplus.domain.usecase.GetAPlusActivePlanUseCase
import ru.jalnotro.aplus.domain.usecase.HasAPlusSubscriptionUseCase
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.auth.common.domain.usecase.SeenArticlesUpdateUseCase
import ru.jalnotro.auth.common.domain.usecase.SeenArticlesUseCase
import ru.jalnotro.auth.common.domain.usecase.SeenStoriesUpdateUseCase
import ru.jalnotro.auth.common.domain.usecase.SeenStoriesUseCase
import ru.jalnotro.network.domain.usecase.NeedAuthorizeUseCaseImpl
import ru.jalnotro.storage.domain.usecase.SubscriptionsStateUseCase
import usecases.GetAPlusBannerVisibilityFlowUseCase
import usecases.GetFeedContentUseCase
import usecases.GetSeenTopicalIdsUseCase
import usecases.HideAPlusBannerUseCase

/**
 * The home feed: loads the feed once, keeps its items in [feedState] and sends screen changes
 * through [navigationEvents]. The work itself lives in the feed's pieces beside this file.
 */
class FeedViewModel(
    val savedStateHandle: SavedStateHandle,
    val getFeedContentUseCase: GetFeedContentUseCase,
    val screenTracker: AnalyticsManagerUseCase,
    val recordEventUseCase: RecordEventUseCase,
    val appDetailsTapUseCase: AppDetailsTapUseCase,
    val seenStoriesUpdateUseCase: SeenStoriesUpdateUseCase,
    val seenStoriesUseCase: SeenStoriesUseCase,
    val eventFactoryUseCase: EventFactoryUseCase,
    val seenArticlesUpdateUseCase: SeenArticlesUpdateUseCase,
    val seenArticlesUseCase: SeenArticlesUseCase,
    val hideAPlusBannerUseCase: HideAPlusBannerUseCase,
    val aPlusBannerVisibilityUseCase: GetAPlusBannerVisibilityFlowUseCase,
    val hasAPlusSubscriptionUseCase: HasAPlusSubscriptionUseCase,
    val needAuthorizeUseCase: NeedAuthorizeUseCaseImpl,
    val currentUserStateUseCase: GetCurrentUserStateUseCase,
    val subscriptionsStateUseCase: SubscriptionsStateUseCase,
    val getUniversalDeeplinkUseCase: GetUniversalDeeplinkUseCase,
    val getSeenTopicalIdsUseCase: GetSeenTopicalIdsUseCase,
    val updateSeenTopicalUseCase: UpdateSeenTopicalUseCase,
    val logEventUseCase: LogEventUseCase,
    val getAPlusActivePlanUseCase: GetAPlusActivePlanUseCase,
) : ViewModel() {

    val feedState = MutableStateFlow(FeedUiState())

    /** The feed's items and its error, shown by the fragment's list and warning view. */
    val warningState: StateFlow<FeedUiState> get() = feedState

    val navigationEvents = ChannelFlowHolder<NavigationEvent>()

    /** The same events, under the name the click pieces use. */
    val uiEvent: ChannelFlowHolder<NavigationEvent> get() = navigationEvents

    /** Answers app clicks and sign-in requests (see [FeedEvent]). */
    val eventSelector = FeedEventSelector(this)

    /** The A+ subscription asked for while signed out, to go on with after sign-in. */
    val backStack = java.util.ArrayDeque<APlusSubscribeAction>()

    /** The screen changes for the fragment to carry out. */
    val uiState: Flow<NavigationEvent> = navigationEvents.asFlow()

    /** The feed's content pages by id, from the last loaded feed. */
    var contentPages: Map<String, FeedContentPage> = emptyMap()

    /** The last scroll position of each tab. */
    val scrollPosition = mutableMapOf<String, Int>()

    init {
        loadFeed(true)
    }

    fun loadFeed(showLoading: Boolean) {
        viewModelScope.launch { loadFeed(this@FeedViewModel, showLoading) }
    }

    fun onShow() {
        viewModelScope.launch { onShow(this@FeedViewModel) }
    }

    fun onFeedScrolled(position: Int, tabId: String) = onScrollChanged(position, tabId)

    /** Goes on with the A+ plan's subscription; [checkAuthorization] asks for sign-in first when signed out. */
    fun subscribeToPlan(aPlusActivePlan: APlusActivePlan, checkAuthorization: Boolean) {
        viewModelScope.launch {
            val isUnauthorized = checkAuthorization && needAuthorizeUseCase.invoke().first()
            onActionAPlusClick(this@FeedViewModel, aPlusActivePlan, isUnauthorized)
        }
    }
}

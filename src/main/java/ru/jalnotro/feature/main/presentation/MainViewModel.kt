/*
 * Turns app update states, the RTK state, user state and push or deeplink input into navigation
 * events and analytics records for the main screen. On construction it sends the FCM token, then
 * starts two coroutines in viewModelScope: one filters update states and, after a pause, picks a
 * NavigationEvent from the current RTK state; the other passes the user's guid to Crashlytics.
 * NavigationEvents go to notificationEvents, and observers read them through
 * notificationEventsFlow, while updateState exposes the states of appNotificationManager.
 * handleNotificationResult records a notification tap under a screen derived from the parsed
 * deeplink, and handleDeepLink forwards a parsed deeplink as a navigation event.
 */
package ru.jalnotro.feature.main.presentation

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.AnalyticsEventFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import deeplinkparsing.DeeplinkParser
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import push.SendFcmTokenUseCase
import app.navigation4.NavigationEvent
import an.GetRtkStateUseCase
import app.state.StateController
import state.StoreUpdateState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.AnalyticsSessionUseCase
import ru.jalnotro.analytics.domain.usecase.ScreenViewUseCase
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.core.domain.AppNotification
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppDetails
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppPackageNameDetails
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppUpdate
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppsCollection
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkArticle
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkDownloaded
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkPurchases
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkUpdates
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkWebGamesCatalog
import ru.jalnotro.core.domain.entity.rtk.RtkState
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments
import ru.jalnotro.product.domain.usecase.ParseDeeplinkUseCaseImpl
import ru.jalnotro.rtkwizard.domain.usecase.GetRtkStateUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerInstallUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerUseCaseImpl

/**
 * The two coroutines started in init and the ones launched by the public methods all run in
 * viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
public class MainViewModel(
    public val appNotificationManager: StateController,
    public val getJalnoTroUpdateStateUseCase: StoreUpdateManagerInstallUseCaseImpl,
    public val allowAutoInstallUseCase: StoreUpdateManagerUseCaseImpl,
    public val exitAppUseCase: AnalyticsSessionUseCase,
    public val getCurrentUserStateUseCase: GetCurrentUserStateUseCase,
    parseDeeplinkUseCase: ParseDeeplinkUseCaseImpl,
    getRtkStateUseCase: GetRtkStateUseCaseImpl,
    sendFCMTokenUseCase: SendFcmTokenUseCase,
    private val recordNotificationTapUseCase: ScreenViewUseCase,
) : ViewModel() {
    /**
     * Held by its DeeplinkParser type, so both public methods reach the parser only through parse.
     */
    private val parseDeeplinkUseCase: DeeplinkParser = parseDeeplinkUseCase

    public val getRtkStateUseCase: GetRtkStateUseCase = getRtkStateUseCase

    /**
     * Flow с уведомлениями приложения
     */
    public val updateState: Flow<AppNotification> = appNotificationManager.states

    /**
     * Канал с событиями навигации
     */
    public val notificationEvents: ChannelFlowHolder<NavigationEvent> = ChannelFlowHolder()

    /**
     * Flow с событиями навигации
     */
    public val notificationEventsFlow: Flow<NavigationEvent> = notificationEvents.asFlow()

    /**
     * sendToken runs once per ViewModel instance, before either collector is launched.
     */
    init {
        sendFCMTokenUseCase.sendToken(null)
        // The distinctUntilChanged comparator returns false whenever the previous state is Idle or
        // Completed, so the next state passes even if it is equal. For example, Idle then Idle
        // emits both, while a forced Available followed by an equal one emits only the first.
        // collectLatest cancels a handler that is still in its 2000 ms delay when a newer state
        // arrives, so a burst of states yields a navigation event only for the last one.
        viewModelScope.launch {
            // Downloading, Ready and Available states reach the collector only when the update is
            // forced; the same states of an optional update are dropped here.
            getJalnoTroUpdateStateUseCase.updateManager.updateState
                .filterNot { state ->
                    state is StoreUpdateState.Downloading && !state.isForce
                }
                .filterNot { state ->
                    state is StoreUpdateState.Ready && !state.isForce
                }
                .filterNot { state ->
                    state is StoreUpdateState.Available && !state.isForce
                }
                .distinctUntilChanged { old, new ->
                    // Повторы отбрасываются для всех состояний, кроме Idle и Completed
                    if (old !is StoreUpdateState.Idle && old !is StoreUpdateState.Completed) old == new else false
                }
                .collectLatest { state ->
                    delay(2000)

                    // The RTK state is read once per handled update state through first().
                    // RTK_WIZARD and RTK_COLLECTION decide the event whatever the update state is,
                    // so the update-state check below applies only to other RTK states.
                    when (getRtkStateUseCase.invoke().first()) {
                        RtkState.RTK_WIZARD ->
                            notificationEvents.setValue(NavigationEvent.Finish)
                        RtkState.RTK_COLLECTION ->
                            notificationEvents.setValue(
                                NavigationEvent.ShowRtkCollection(
                                    ArticleFragmentArguments("", null, null, isFromRtk = true),
                                ),
                            )
                        else -> {
                            // After the filters above, any Downloading, Ready or Available state
                            // here is a forced update, so those map to Back and every other state
                            // maps to Close.
                            if (state is StoreUpdateState.Downloading && state.isForce ||
                                state is StoreUpdateState.Ready && state.isForce ||
                                state is StoreUpdateState.Available && state.isForce
                            ) {
                                notificationEvents.setValue(NavigationEvent.Back)
                            } else {
                                notificationEvents.setValue(NavigationEvent.Close)
                            }
                        }
                    }
                }
        }

        viewModelScope.launch {
            // collect handles every user state in order; unlike the update collector, it drops and
            // cancels none of them.
            getCurrentUserStateUseCase.getCurrentUserState()
                .collect { state ->
                    // A missing user state or guid becomes an empty id, which Crashlytics
                    // sanitises, compares and stores like any other value; it passes the id on only
                    // when it changed.
                    FirebaseCrashlytics.getInstance().setUserId(state.data?.guid.orEmpty())
                }
        }
    }

    /**
     * Records one TAP_REMOTE_NOTIFICATION event and never navigates. Nothing is recorded when the
     * intent, its extras or the campaign_id extra is null.
     */
    public fun handleNotificationResult(
        intent: Intent?,
        deeplinkUri: Uri?,
    ) {
        viewModelScope.launch {
            val bundle = intent?.extras ?: return@launch
            val campaignId = bundle.getString("campaign_id") ?: return@launch
            // campaign_run_id and push_notification_id default to empty strings, so properties
            // always holds all three keys.
            val campaignRunId = bundle.getString("campaign_run_id").orEmpty()
            val pushNotificationId = bundle.getString("push_notification_id").orEmpty()
            val properties = mapOf(
                "campaign_id" to campaignId,
                "campaign_run_id" to campaignRunId,
                "push_notification_id" to pushNotificationId,
            )
            // deeplinkUri may be null. A parse result outside the listed types, including null,
            // falls to Main with no entity id.
            val deeplinkValue = parseDeeplinkUseCase.parse(deeplinkUri)
            // For example, DeeplinkArticle maps to Article with its id, and DeeplinkDownloaded
            // maps to MyApps with null.
            val (screenName, entityId) = when (deeplinkValue) {
                is DeeplinkAppDetails -> ScreenName.AppDetails to deeplinkValue.appId
                is DeeplinkAppPackageNameDetails -> ScreenName.AppDetails to deeplinkValue.packageName
                is DeeplinkAppsCollection -> ScreenName.Collection to deeplinkValue.collectionId
                is DeeplinkArticle -> ScreenName.Article to deeplinkValue.id
                is DeeplinkUpdates, is DeeplinkDownloaded -> ScreenName.MyApps to null
                is DeeplinkPurchases -> ScreenName.PurchasesList to null
                is DeeplinkAppUpdate -> ScreenName.Profile to null
                is DeeplinkWebGamesCatalog -> ScreenName.Html5gameCatalog to deeplinkValue.categoryId
                else -> ScreenName.Main to null
            }

            // A null entity id becomes an empty string, so a DeeplinkPurchases tap is recorded
            // with screen PurchasesList and product id "".
            val product = AnalyticsProduct(
                entityId.orEmpty(),
                "",
                null,
            )
            val event = AnalyticsEventFactory.createEvent(
                name = AnalyticsEventName.TAP_REMOTE_NOTIFICATION,
                product = product,
                screenName = screenName,
                customOptions = properties,
            )
            recordNotificationTapUseCase.analyticsManager.handle(event)
        }
    }

    /**
     * Returns at once and parses in a viewModelScope coroutine. Only a non-null parse result is
     * sent as NavigateDeeplink, so a link that parse rejects produces no event.
     */
    public fun handleDeepLink(deeplink: Uri) {
        viewModelScope.launch {
            parseDeeplinkUseCase.parse(deeplink)?.let {
                notificationEvents.setValue(NavigationEvent.NavigateDeeplink(it))
            }
        }
    }
}

package ru.jalnotro.main.feature.aplus.home.presentation.model

import android.os.Looper
import api.APlusApplicationsApi
import app.aplus.APlusHomeAction
import app.aplus.APlusHomeEvent
import app.aplus.SubscriptionLabel
import app.model3.UserProfile
import app.paging.APlusAppsPagingSourceFactory
import app.request.APlusAppsRequest
import com.google.gson.Gson
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.ItemTapUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.aplus.domain.usecase.GetAPlusActivePlanUseCase
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.common.domain.usecase.CompositeLogger
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.network.data.auth.AuthManager
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.network.domain.usecase.NeedAuthorizeUseCaseImpl
import ru.jalnotro.product.data.paging.APlusAppsPagingSource
import ru.jalnotro.product.domain.manager.InstalledAppsManager
import ru.jalnotro.product.domain.usecase.APlusCoverUseCaseImpl
import ru.jalnotro.product.domain.usecase.InstalledAppsManagerHolder
import ru.jalnotro.product.domain.usecase.aplus.GetAPlusPlanAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.aplus.GetUserLibraryAPlusAppsUseCaseImpl
import ru.jalnotro.main.feature.aplus.home.presentation.items.ExpandableAppInfoCollectionItem
import ru.jalnotro.storage.domain.usecase.SubscriptionsStateUseCase
import ru.jalnotro.subscriptions.data.api.SubscriptionsAPlusPrivateApi
import ru.jalnotro.subscriptions.data.api.SubscriptionsDefaultPrivateApi
import ru.jalnotro.subscriptions.domain.usecase.GetAPlusSubscriptionUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionsUseCaseImpl
import stubs.store.StoreServer
import subscription.registry.ApiRegistry
import testing.analyticsManager
import testing.emptyStore
import testing.installPackage
import testing.signedInUser
import testing.signedOutUser
import testing.storeRetrofit

/** The A+ home screen for the stand-in's user: the plan offered, to renew, or once paid its games and its subscription settings. */
@RunWith(RobolectricTestRunner::class)
class APlusHomeViewModelTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    private fun openHome(signedIn: Boolean): APlusHomeViewModel {
        val context = RuntimeEnvironment.getApplication()
        val retrofit = storeRetrofit(server)
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val api = retrofit.create(APlusApplicationsApi::class.java)
        val userStorage = if (signedIn) signedInUser(UserProfile("u1", "Ann", null, null)) else signedOutUser()
        val subscriptions = GetSubscriptionsUseCaseImpl(launcher, ApiRegistry(mapOf(
            SubscriptionDataType.Subscription to retrofit.create(SubscriptionsDefaultPrivateApi::class.java),
            SubscriptionDataType.APlus to retrofit.create(SubscriptionsAPlusPrivateApi::class.java),
        )))
        val installed = InstalledAppsManager(context, Dispatchers.IO)
        val analytics = analyticsManager(userStorage, launcher)
        val vm = APlusHomeViewModel(
            GetAPlusActivePlanUseCase(api, launcher, GetUserUseCaseImpl(userStorage), subscriptions),
            GetAPlusPlanAppsUseCaseImpl(object : APlusAppsPagingSourceFactory {
                override fun create(request: APlusAppsRequest) = APlusAppsPagingSource(api, launcher, request)
            }),
            GetUserLibraryAPlusAppsUseCaseImpl(subscriptions, api, launcher, installed),
            NeedAuthorizeUseCaseImpl(AuthManager(context, CompositeLogger(emptyList()))),
            GetCurrentUserStateUseCase(userStorage), GetAPlusSubscriptionUseCaseImpl(subscriptions),
            InstalledAppsManagerHolder(installed), SubscriptionsStateUseCase(emptyStore()),
            AnalyticsManagerUseCase(analytics), RecordEventUseCase(analytics), ItemTapUseCaseImpl(analytics),
            APlusCoverUseCaseImpl(),
        )
        settle { vm.mutableState.value.run { aPlusPanelStateValue != null || manageSubscriptionContent.isNotEmpty() || warningContentValue != null } }
        return vm
    }

    private fun homeState(signedIn: Boolean) = openHome(signedIn).mutableState.value

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun homeShowsThePlanToTryToRenewOrItsGames() {
        val offered = homeState(signedIn = false)
        assertNull(offered.warningContentValue)
        assertEquals(SubscriptionLabel.WithTrial(14, 299.toBigDecimal(), "₽", BillingCycle.Month(1)), offered.aPlusPanelStateValue)

        assertEquals(SubscriptionLabel.RenewSubscription, homeState(signedIn = true).aPlusPanelStateValue)

        installPackage(RuntimeEnvironment.getApplication(), "org.example.pipes", 1)
        server.markPaid("o3")
        val home = openHome(signedIn = true)
        val subscribed = home.mutableState.value
        assertNull(subscribed.warningContentValue)
        assertEquals(1, subscribed.manageSubscriptionContent.size)
        assertEquals(listOf("ExpandableAppInfoCollectionItem", "TextComposeItem"), subscribed.contentValue.map { it.javaClass.simpleName })
        val games = (subscribed.contentValue.first() as ExpandableAppInfoCollectionItem).content()
        assertEquals(listOf("g2"), games.map { it.app.id })
        // Keyed apart from the same app among all the plan's games below it.
        assertEquals(listOf("my_games_g2"), games.map { it.id })

        // Managing the subscription opens the settings of the user's A+ order.
        home.onAction(APlusHomeEvent.OpenSubscriptionSettings)
        var opened: APlusHomeAction? = null
        settle { opened = generateSequence { home.events.channel.tryReceive().getOrNull() }.lastOrNull() ?: opened; opened != null }
        assertEquals("o3", (opened as APlusHomeAction.OpenSubscriptionSettings).args.subscriptionData.orderId)
    }
}

package ru.jalnotro.main.feature.subscriptions.flow.pay

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.session2.PaymentPrivateApi
import app.session2.SdkPaymentPrivateApi
import app.ui.subscription.SubscriptionPayAction
import com.google.gson.Gson
import eventfactory.EventFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.analytics.domain.usecase.ErrorTrackingUseCase
import ru.jalnotro.analytics.domain.usecase.EventFactoryUseCase
import ru.jalnotro.analytics.domain.usecase.PurchaseAnalyticsUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.domain.usecase.UserAnalyticsUseCase
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.common.domain.usecase.ContextSource
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PayResult
import ru.jalnotro.feature.pay.presentation.PayActivity
import ru.jalnotro.feature.pay.presentation.entity.PayActivityArguments
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.PayActionArgument
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.SubscriptionPayArguments
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.usecase.WaitPurchaseConfirmationUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetPurchaseOrderUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetPurchaseStatusUseCaseImpl
import ru.jalnotro.storage.domain.usecase.InvalidateSubscriptionsUseCaseImpl
import ru.jalnotro.subscriptions.data.api.SubscriptionsAPlusPrivateApi
import ru.jalnotro.subscriptions.data.api.SubscriptionsDefaultPrivateApi
import ru.jalnotro.subscriptions.domain.usecase.ChangeSubscriptionStatusUseCaseImpl
import stubs.store.StoreServer
import subscription.registry.ApiRegistry
import testing.analyticsManager
import testing.emptyStore
import testing.signedOutUser
import testing.storeRetrofit

/**
 * Buying a subscription: the store stand-in makes an unpaid order and the pay screen is started
 * for it; once the order is paid, the payment's success is confirmed and reported.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPayViewModelTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    private fun viewModel(): SubscriptionPayViewModel {
        val retrofit = storeRetrofit(server)
        val payApi = retrofit.create(PaymentPrivateApi::class.java)
        val sdkApi = retrofit.create(SdkPaymentPrivateApi::class.java)
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val user = signedOutUser()
        val analytics = analyticsManager(user, launcher)
        val args = SubscriptionPayArguments(
            source = OrderSource.Store, action = PayActionArgument.NEW, appId = "a2", subscriptionId = "s1",
            subscriptionName = "Notes Pro", type = SubscriptionDataType.Subscription,
            screenName = ScreenName.SDKPaySubscription, promotion = null,
        )
        return SubscriptionPayViewModel(
            FragmentArgsHolder(SavedStateHandle(mapOf("args" to args))),
            GetCurrentUserStateUseCase(user),
            GetPurchaseOrderUseCaseImpl(launcher, payApi, sdkApi),
            ContextSource(RuntimeEnvironment.getApplication()),
            WaitPurchaseConfirmationUseCaseImpl(GetPurchaseStatusUseCaseImpl(launcher, payApi, sdkApi), ErrorTrackingUseCase(analytics)),
            InvalidateSubscriptionsUseCaseImpl(emptyStore()),
            ChangeSubscriptionStatusUseCaseImpl(launcher, ApiRegistry(mapOf(
                SubscriptionDataType.Subscription to retrofit.create(SubscriptionsDefaultPrivateApi::class.java),
                SubscriptionDataType.APlus to retrofit.create(SubscriptionsAPlusPrivateApi::class.java),
            ))),
            RecordEventUseCase(analytics), PurchaseAnalyticsUseCase(analytics), UserAnalyticsUseCase(analytics),
            EventFactoryUseCase(EventFactory()),
        )
    }

    private fun awaitEvents(events: List<SubscriptionPayAction>, count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (events.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(events.toString(), count, events.size)
    }

    @Test
    fun payingStartsThePayScreenAndAPaidOrderIsConfirmed() {
        val vm = viewModel()
        val events = mutableListOf<SubscriptionPayAction>()
        vm.viewModelScope.launch { vm.events.collect { events += it } }

        vm.onPayClick(vm.arguments)
        awaitEvents(events, 1)
        val intent = (events[0] as SubscriptionPayAction.StartPay).intent
        assertEquals(PayActivity::class.java.name, intent.component?.className)
        val orderId = intent.getParcelableExtra("args", PayActivityArguments::class.java)!!.orderId

        server.markPaid(orderId)
        vm.onPaySuccess(PayResult("p1", orderId, null))
        awaitEvents(events, 3)
        assertEquals(SubscriptionPayAction.SetResult(isCancelled = false, orderId = orderId, paymentId = "p1"), events[1])
        assertEquals(SubscriptionPayAction.GoPayComplete, events[2])
    }
}

package ru.jalnotro.main.feature.subscriptions.list.presentation

import android.os.Looper
import androidx.datastore.core.DataStore
import app.model2.IssueState
import app.subscription.ui.SubscriptionStatus2
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.main.feature.subscriptions.list.presentation.adapter.SubscriptionHeaderItem
import ru.jalnotro.main.feature.subscriptions.list.presentation.adapter.SubscriptionItem
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.storage.domain.usecase.SubscriptionsStateUseCase
import ru.jalnotro.subscriptions.data.api.SubscriptionsDefaultPrivateApi
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionsUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoFlowImpl
import storage.UserStorage
import stubs.store.StoreServer
import subscription.registry.ApiRegistry
import testing.storeRetrofit
import testing.userInfoManager

/** The subscriptions screen groups the stand-in's subscriptions by status: paid ones are active, unpaid ones have a payment issue. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsViewModelTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    @Test
    fun subscriptionsAreGroupedByStatus() {
        server.markPaid("o2")
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val retrofit = storeRetrofit(server)
        val userStorage = object : UserStorage {
            override val flow = MutableStateFlow<app.model4.Resource<app.model3.UserProfile?>>(app.model4.Resource.Empty())
            override suspend fun getCurrentUser() = null
            override suspend fun setCurrentUser(user: app.model3.UserProfile?) {}
        }
        val userInfo = userInfoManager(retrofit, userStorage, launcher)
        val issues = object : DataStore<IssueState> {
            override val data = flowOf(IssueState.getDefaultInstance())
            override suspend fun updateData(transform: suspend (t: IssueState) -> IssueState) = error("unused")
        }
        val api = retrofit.create(SubscriptionsDefaultPrivateApi::class.java)
        val vm = SubscriptionsViewModel(
            SubscriptionsStateUseCase(issues),
            GetSubscriptionsUseCaseImpl(launcher, ApiRegistry(mapOf(SubscriptionDataType.Subscription to api))),
            UserInfoFlowImpl(userInfo),
        )

        val end = System.currentTimeMillis() + 5000
        fun content() = vm.uiStateFlow.value.content.orEmpty()
        while (content().none { it is SubscriptionItem } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(
            listOf(SubscriptionStatus2.ActiveStatus.INSTANCE, "o2", SubscriptionStatus2.PayIssueStatus.INSTANCE, "o3"),
            content().map { (it as? SubscriptionHeaderItem)?.data ?: (it as SubscriptionItem).data.id },
        )
    }
}

package ru.jalnotro.main.feature.purchases.presentation

import android.os.Looper
import androidx.datastore.core.DataStore
import api.PaymentsApi
import app.config.DeviceInfo
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.GetAppsFlyerInstallIdUseCase
import ru.jalnotro.analytics.domain.usecase.GetFirebasePayloadUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.ItemTapUseCaseImpl
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.main.common.presentation.adapter.HeaderItem
import ru.jalnotro.main.feature.purchases.presentation.adapter.PurchaseItem
import ru.jalnotro.main.feature.purchases.presentation.entity.NoPurchasesFoundError
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.usecase.GetUserPurchasesUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteSettingsUseCaseImpl
import storage.UserStorage
import stubs.store.StoreServer
import testing.storeRetrofit

/** The purchases screen lists the stand-in's paid orders under date headers, or says there are none. */
@RunWith(RobolectricTestRunner::class)
class PurchasesViewModelTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    private fun viewModel(): PurchasesViewModel {
        val api = storeRetrofit(server)
            .create(PaymentsApi::class.java)
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val userStorage = object : UserStorage {
            override val flow = MutableStateFlow<app.model4.Resource<app.model3.UserProfile?>>(app.model4.Resource.Empty())
            override suspend fun getCurrentUser() = null
            override suspend fun setCurrentUser(user: app.model3.UserProfile?) {}
        }
        val settings = object : DataStore<app.model2.RemoteAppConfig> {
            override val data = emptyFlow<app.model2.RemoteAppConfig>()
            override suspend fun updateData(transform: suspend (t: app.model2.RemoteAppConfig) -> app.model2.RemoteAppConfig) = error("unused")
        }
        val analytics = AnalyticsManagerImpl(
            emptyMap(), GetUserUseCaseImpl(userStorage), DeviceInfo("device"),
            GetFirebasePayloadUseCaseImpl(GetRemoteSettingsUseCaseImpl(settings, launcher)),
            GetAppsFlyerInstallIdUseCase(RuntimeEnvironment.getApplication(), AppsFlyerLib.getInstance()),
            CoroutineScope(Dispatchers.Unconfined)
        )
        return PurchasesViewModel(GetUserPurchasesUseCaseImpl(api, launcher), AnalyticsManagerUseCase(analytics), ItemTapUseCaseImpl(analytics))
    }

    private fun <T> awaitState(vm: PurchasesViewModel, read: (app.purchases.state.PurchasesUiState) -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read(vm.stateFlow.value)?.let { return it }
            Thread.sleep(10)
        }
        error("state not reached: ${vm.stateFlow.value}")
    }

    @Test
    fun paidOrdersAreListedUnderDateHeaders() {
        server.markPaid("o1")
        server.markPaid("o3")
        val content = awaitState(viewModel()) { state -> state.content.takeIf { list -> list.any { it is PurchaseItem } } }
        val purchases = content.filterIsInstance<PurchaseItem>().map { it.purchase.orderGuid }
        assertEquals(setOf("o1", "o3"), purchases.toSet())
        assertEquals(purchases.size, content.size - content.count { it is HeaderItem })
        assert(content.first() is HeaderItem)
    }

    @Test
    fun noPaidOrdersShowsTheEmptyWarning() {
        val warning = awaitState(viewModel()) { it.warningContent }
        assertSame(NoPurchasesFoundError, warning)
    }
}

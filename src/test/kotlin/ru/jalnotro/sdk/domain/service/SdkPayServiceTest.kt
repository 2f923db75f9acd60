package ru.jalnotro.sdk.domain.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.contacts.provider.ProviderSet
import app.permission.PermissionEditorOpener
import app.permission2.SystemPermissionsChecker
import app.purchase2.PurchaseComponent
import app.session2.PaymentPrivateApi
import app.session2.SdkPaymentPrivateApi
import com.google.gson.Gson
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.jalnotro.common.domain.usecase.StartPurchaseSdkUseCaseImpl
import ru.jalnotro.main.common.domain.usecase.StartPurchaseSubscriptionSdkUseCaseImpl
import ru.jalnotro.main.feature.subscriptions.sdk.presentation.SdkSubscriptionsPayActivity
import ru.jalnotro.main.feature.subscriptions.sdk.presentation.entity.SdkSubscriptionsPayActivityArguments
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.pay.ipc.IPayCallback
import ru.jalnotro.pay.ipc.entity.PayResult
import ru.jalnotro.pay.ipc.entity.SdkOrder
import ru.jalnotro.purchase.domain.usecase.GetPurchaseOrderUseCaseImpl
import stubs.store.StoreServer
import testing.storeRetrofit

/** The application a host gives the pay service: its component answers PurchaseComponent over the store stand-in. */
class PurchaseTestApp : Application(), GeneratedComponentManager<Any> {
    val server: StoreServer = StoreServer.start(0)

    private val component = object : PurchaseComponent, GeneratedComponent {
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val retrofit: Retrofit = storeRetrofit(server)

        override fun getAppScope(): CoroutineDispatcher = Dispatchers.Main
        override fun getDispatcher(): CoroutineDispatcher = Dispatchers.Main
        override fun getPurchaseOrderUseCase() = GetPurchaseOrderUseCaseImpl(
            launcher, retrofit.create(PaymentPrivateApi::class.java), retrofit.create(SdkPaymentPrivateApi::class.java))
        override fun getPurchaseSubscriptionSdkUseCase() = StartPurchaseSubscriptionSdkUseCaseImpl(this@PurchaseTestApp, Dispatchers.Main, launcher)
        override fun getPurchaseSdkUseCase() = StartPurchaseSdkUseCaseImpl(this@PurchaseTestApp, Dispatchers.Main, launcher)
        override fun getSystemPermissionsChecker() = SystemPermissionsChecker(ProviderSet(PermissionEditorOpener(this@PurchaseTestApp)))
    }

    override fun generatedComponent(): Any = component
}

/**
 * An app binds the store's pay service and asks for a subscription: the store's subscription pay
 * screen opens for that SDK order, and the result the screen reports reaches the app's callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PurchaseTestApp::class)
class SdkPayServiceTest {
    private val app = RuntimeEnvironment.getApplication() as PurchaseTestApp

    @After
    fun stop() = app.server.close()

    @Test
    fun aSubscriptionOrderOpensThePayScreenAndItsResultReachesTheCaller() {
        val service = Robolectric.buildService(SdkPayService::class.java).create().get()
        val binder = service.onBind(Intent("ru.jalnotro.pay.ipc.REMOTE_PAY")) as SdkPayService.PayServiceStub
        val results = mutableListOf<PayResult>()
        binder.startPay(SdkOrder("a2", "sdk-1", 1, 1, "s1"), object : IPayCallback.Stub() {
            override fun onResult(payResult: PayResult) { results += payResult }
        })
        val started = await { shadowOf(app).nextStartedActivity }
        assertEquals(SdkSubscriptionsPayActivity::class.java.name, started.component?.className)
        val args = started.getParcelableExtra("args", SdkSubscriptionsPayActivityArguments::class.java)
        assertEquals(SdkSubscriptionsPayActivityArguments("sdk-1", "a2", "s1"), args)

        service.connect("sdk-1", 0, "session-1", "pay-1")
        assertEquals(listOf(PayResult("sdk-1", "session-1", "pay-1", 0)), await { results.toList().ifEmpty { null } })
    }

    /** The use cases run on the IO dispatcher and come back to the main looper. */
    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("nothing arrived")
    }
}

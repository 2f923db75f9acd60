package ru.jalnotro.aplus.domain.usecase

import android.content.Intent
import android.os.IBinder
import api.APlusApplicationsApi
import app.model3.UserProfile
import callback.ResultCallback
import callback.ResultCallbackStub
import com.google.gson.Gson
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.aplus.domain.service.APlusService
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.core.domain.entity.aplus.APlusSubscriptionStatus
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.manager.InstalledAppsManager
import ru.jalnotro.product.domain.usecase.aplus.GetUserLibraryAPlusAppsUseCaseImpl
import ru.jalnotro.subscriptions.data.api.SubscriptionsAPlusPrivateApi
import ru.jalnotro.subscriptions.data.api.SubscriptionsDefaultPrivateApi
import ru.jalnotro.subscriptions.domain.usecase.GetAPlusSubscriptionUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionsUseCaseImpl
import storage.UserStorage
import stubs.store.StoreServer
import subscription.registry.ApiRegistry
import testing.idleMainUntil
import testing.installPackage
import testing.signedInUser
import testing.signedOutUser
import testing.storeRetrofit

/**
 * The A+ home's plan, the user's A+ games and the subscription settings, from the store stand-in:
 * the user's A+ order (o3, plan ap1) is suspended until it is paid.
 */
@RunWith(RobolectricTestRunner::class)
class APlusUseCasesTest {
    private val server = StoreServer.start(0)
    private val retrofit = storeRetrofit(server)
    private val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
    private val api = retrofit.create(APlusApplicationsApi::class.java)
    private val subscriptions = GetSubscriptionsUseCaseImpl(launcher, ApiRegistry(mapOf(
        SubscriptionDataType.Subscription to retrofit.create(SubscriptionsDefaultPrivateApi::class.java),
        SubscriptionDataType.APlus to retrofit.create(SubscriptionsAPlusPrivateApi::class.java),
    )))
    private val signedIn = signedInUser(UserProfile("u1", "Ann", null, null))

    @After
    fun stop() = server.close()

    private fun plans(userStorage: UserStorage) = GetAPlusActivePlanUseCase(api, launcher, GetUserUseCaseImpl(userStorage), subscriptions)

    @Test
    fun planCarriesTheUsersOrderAndItsStatus() = runBlocking {
        val signedOut = plans(signedOutUser())().first().single()
        assertEquals(listOf("ap1", "", APlusSubscriptionStatus.NOT_SUBSCRIBED, false),
            listOf(signedOut.id, signedOut.orderId, signedOut.subscriptionStatus, signedOut.isTrialUsed))
        assertEquals(BillingCycle.Month(1), signedOut.billingCycle)
        assertEquals(listOf(14, 299, 2), listOf(signedOut.trialDays, signedOut.price.toInt(), signedOut.advantages.size))

        val unpaid = plans(signedIn)().first().single()
        assertEquals(listOf("o3", APlusSubscriptionStatus.SUSPENDED, true), listOf(unpaid.orderId, unpaid.subscriptionStatus, unpaid.isTrialUsed))

        server.markPaid("o3")
        assertEquals(APlusSubscriptionStatus.SUBSCRIBED, plans(signedIn)().first().single().subscriptionStatus)
    }

    @Test
    fun userLibraryHoldsTheInstalledAppsOfTheActivePlan() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        installPackage(context, "org.example.drift", 3) // g5, in the plan
        installPackage(context, "org.example.notes", 1) // a2, in the plan
        installPackage(context, "org.example.torch", 1) // a1, not in the plan
        val installed = InstalledAppsManager(context, Dispatchers.IO)
        withTimeout(5000) { installed.installedApps.first { apps -> apps.any { it.packageName == "org.example.torch" } } }
        val library = GetUserLibraryAPlusAppsUseCaseImpl(subscriptions, api, launcher, installed)

        // Suspended until paid: no active plan, no A+ games.
        assertEquals(emptyList<String>(), library.invoke().first().map { it.id })
        server.markPaid("o3")
        assertEquals(listOf("a2", "g5"), library.invoke().first().map { it.id })
    }

    @Test
    fun subscriptionSettingsOpenOnTheUsersPlanOnly() = runBlocking {
        val settings = GetAPlusSubscriptionUseCaseImpl(subscriptions)
        assertEquals("o3", settings.getAPlusSubscription("ap1").first().getOrThrow().subscriptionData?.orderId)
        assertNull(settings.getAPlusSubscription("ap2").first().getOrThrow().subscriptionData)
        assertEquals("ap1", settings().first().subscriptionId)
    }

    @Test
    fun boundAppGetsAnAnswerToEachCheck() {
        val service = Robolectric.buildService(APlusService::class.java).create().get()
        val binder = service.onBind(Intent()) as ResultCallbackStub
        val codes = LinkedBlockingQueue<Int>()
        val callback = object : ResultCallback {
            override fun onResult(code: Int, flags: Int) { codes += code }
            override fun asBinder(): IBinder? = null
        }
        // The app stays bound and asks again after its first answer, once the service has given it to all and stopped.
        binder.checkIsActive("org.example.drift", callback)
        assertEquals(APlusService.RESULT_NO_SUBSCRIPTION, codes.poll(5, TimeUnit.SECONDS))
        idleMainUntil { shadowOf(service).isStoppedBySelf }
        binder.checkIsActive("org.example.drift", callback)
        assertEquals(APlusService.RESULT_NO_SUBSCRIPTION, codes.poll(5, TimeUnit.SECONDS))
    }
}

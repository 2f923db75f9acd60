package ru.jalnotro.subscriptions.domain.usecase

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.subscriptions.data.api.SubscriptionsAPlusPrivateApi
import ru.jalnotro.subscriptions.data.api.SubscriptionsDefaultPrivateApi
import stubs.store.StoreServer
import subscription.registry.ApiRegistry
import testing.storeRetrofit

/** The user's subscriptions from the store stand-in: unpaid ones are suspended, and a cancel is read back. */
class SubscriptionsUseCasesTest {
    private val server = StoreServer.start(0)
    private val retrofit = storeRetrofit(server)
    private val apis = ApiRegistry(mapOf(
        SubscriptionDataType.Subscription to retrofit.create(SubscriptionsDefaultPrivateApi::class.java),
        SubscriptionDataType.APlus to retrofit.create(SubscriptionsAPlusPrivateApi::class.java),
    ))
    private val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())

    @After
    fun stop() = server.close()

    @Test
    fun subscriptionsAreListedByKindAndACancelIsKept() = runBlocking {
        server.markPaid("o2")
        val list = GetSubscriptionsUseCaseImpl(launcher, apis).getSubscriptions().getOrThrow()
        assertEquals(
            listOf(
                Triple("s1", SubscriptionDataType.Subscription, SubscriptionStatus.Active),
                Triple("ap1", SubscriptionDataType.APlus, SubscriptionStatus.Suspended),
            ),
            list.map { Triple(it.subscriptionId, it.type, it.status) },
        )

        ChangeSubscriptionStatusUseCaseImpl(launcher, apis)
            .changeStatus("o2", "s1", SubscriptionStatus.Cancelled, SubscriptionDataType.Subscription).getOrThrow()
        val one = GetSubscriptionUseCaseImpl(launcher, apis).getSubscription("o2", "s1", SubscriptionDataType.Subscription).first()
        assertEquals(SubscriptionStatus.Cancelled, one.getOrThrow()?.status)
    }
}

package ru.jalnotro.product.domain.usecase

import api.PaymentsApi
import com.google.gson.Gson
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.jalnotro.core.domain.entity.PurchaseType
import ru.jalnotro.network.domain.SafeLauncherImpl
import stubs.store.StoreServer
import testing.storeRetrofit

/** The purchases list and a purchase's details from the store API stand-in: only paid orders count. */
class UserPurchasesUseCasesTest {
    private val server = StoreServer.start(0)
    private val api = storeRetrofit(server)
        .create(PaymentsApi::class.java)
    private val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())

    @After
    fun stop() = server.close()

    @Test
    fun onlyPaidOrdersAreListedWithTheirKind() = runBlocking {
        val list = GetUserPurchasesUseCaseImpl(api, launcher)
        val byId = GetUserPurchaseByIdUseCaseImpl(api, launcher)
        assertTrue(list.fetchUserPurchases().getOrThrow().isEmpty())
        assertNull(byId.getUserPurchaseById("o1").first())

        server.markPaid("o1")
        server.markPaid("o3")
        val purchases = list.fetchUserPurchases().getOrThrow().associateBy { it.orderGuid }
        assertEquals(setOf("o1", "o3"), purchases.keys)
        assertEquals(PurchaseType.Application, purchases.getValue("o1").purchaseType)
        assertEquals("1001", purchases.getValue("o1").orderId)
        assertEquals(BigDecimal(149), purchases.getValue("o1").price)
        assertEquals(PurchaseType.APlus, purchases.getValue("o3").purchaseType)
        assertEquals("A+ Family", purchases.getValue("o3").aPlusPlan?.name)
        assertEquals(purchases.getValue("o1"), byId.getUserPurchaseById("o1").first())
    }
}

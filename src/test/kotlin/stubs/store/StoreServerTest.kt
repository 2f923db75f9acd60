package stubs.store

import api.ApplicationSearchApi
import api.ApplicationsApi
import app.session2.PaymentPrivateApi
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import purchase.network.CreateOrderRequest
import ru.jalnotro.purchase.data.entity.OrderStatusResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class StoreServerTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    private fun get(path: String): JsonElement =
        JsonParser.parseString(URL(server.baseUrl() + path).readText())

    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create()).build()

    @Test
    fun catalogPagesByCursorWithinItsFilters() {
        val api = retrofit.create(ApplicationsApi::class.java)
        val page = { cursor: String, ages: Array<String>, models: Array<String> ->
            runBlocking { api.getCatalog(ages, 4, "game", models, "install_count.desc", 2, cursor) }
        }
        val first = page("", emptyArray(), emptyArray())
        assertEquals(listOf("g4", "g5"), first.results!!.map { it.id })
        val second = page(first.nextCursor!!, emptyArray(), emptyArray())
        assertEquals(listOf("g6"), second.results!!.map { it.id })
        assertEquals(null, second.nextCursor)
        assertEquals(listOf("g4", "g6"), page("", arrayOf("AGE_0", "AGE_12"), arrayOf("Free")).results!!.map { it.id })
    }

    @Test
    fun searchMatchesEveryWordWithinTheType() {
        val api = retrofit.create(ApplicationSearchApi::class.java)
        val found = { q: String, type: String? -> runBlocking { api.searchApplications(q, type) }.map { it.id } }
        assertEquals(listOf("g3"), found("relaxing sudoku", null))
        assertEquals(listOf("g4", "g6"), found("race", "game").sorted())
        assertEquals(emptyList<String>(), found("race", "application"))
    }

    @Test
    fun paymentsStayUnpaidUntilATestPays() {
        assertEquals(0, get("/api/mobile/v1/payments").asJsonArray.size())
        server.markPaid("o1")
        assertEquals("o1", get("/api/mobile/v1/payments").asJsonArray[0].asJsonObject["id"].asString)
    }

    @Test
    fun anOrderCreatedOverHttpIsUnpaidUntilMarkPaid() {
        val api = retrofit.create(PaymentPrivateApi::class.java)
        val order = runBlocking { api.createOrder(CreateOrderRequest("application", "a5", null)) }
        assertEquals(299, order.amount.toInt())
        assertEquals(OrderStatusResponse.Created, runBlocking { api.getOrderStatus(order.orderId) }.status)
        assertEquals(false, runCatching { runBlocking { api.getReceipt(order.orderId) } }.isSuccess)
        server.markPaid(order.orderId)
        assertEquals(OrderStatusResponse.Completed, runBlocking { api.getOrderStatus(order.orderId) }.status)
    }
}

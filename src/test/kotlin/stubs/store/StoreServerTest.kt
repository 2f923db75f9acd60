package stubs.store

import api.ApplicationSearchApi
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class StoreServerTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    private fun get(path: String): JsonElement =
        JsonParser.parseString(URL(server.baseUrl() + path).readText())

    private fun ids(page: JsonElement) = page.asJsonObject["results"].asJsonArray.map { it.asJsonObject["id"].asString }

    @Test
    fun catalogPagesByCursorWithinItsFilters() {
        val query = "/api/mobile/v2/applications/catalog?type=game&category_id=4&order_by=install_count.desc&size=2"
        val first = get("$query&cursor=").asJsonObject
        assertEquals(listOf("g4", "g5"), ids(first))
        val second = get("$query&cursor=${first["next_cursor"].asString}").asJsonObject
        assertEquals(listOf("g6"), ids(second))
        assertEquals(true, second["next_cursor"].isJsonNull)
        assertEquals(listOf("g4", "g6"), ids(get("$query&cursor=&distribution_model%5B%5D=Free&age_groups%5B%5D=AGE_0&age_groups%5B%5D=AGE_12")))
    }

    @Test
    fun searchMatchesEveryWordWithinTheType() {
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create())
            .build().create(ApplicationSearchApi::class.java)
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
}

package ru.jalnotro.product.domain.usecase

import api.Html5GameUsersApi
import api.Html5GamesApi
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.network.domain.SafeLauncherImpl
import stubs.store.StoreServer
import testing.storeRetrofit

/** The web games catalog's category filters and the user's played games, from the store stand-in. */
class WebGamesUseCasesTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    @Test
    fun categoriesBecomeFiltersAndAPlayedGameComesFirstInTheHistory() = runBlocking {
        val retrofit = storeRetrofit(server)
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val usersApi = retrofit.create(Html5GameUsersApi::class.java)

        val filters = WebGamesCategoriesUseCaseImpl(retrofit.create(Html5GamesApi::class.java), launcher)
            .getCategoriesWebGames().first()
        // The filter is named by the category id, which the games request takes.
        assertEquals(listOf("wc1", "wc2"), filters.map { it.name })
        assertEquals(listOf(StringValue.Str("Arcade"), StringValue.Str("Cards")), filters.map { it.title })
        assertEquals(false, filters.any { it.isSelected })

        SavePlayedWebGamesUseCaseImpl(usersApi, launcher).savePlayedGame("w3")
        val played = GetPlayedWebGamesHistoryUseCaseImpl(usersApi, launcher).invoke().first()
        assertEquals("w3", played.first().id)
    }
}

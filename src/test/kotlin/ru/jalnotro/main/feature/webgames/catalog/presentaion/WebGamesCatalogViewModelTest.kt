package ru.jalnotro.main.feature.webgames.catalog.presentaion

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.Html5GameUsersApi
import api.Html5GamesApi
import com.google.gson.Gson
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lorsarel.WebGamesAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.AppsFilterItem
import ru.jalnotro.main.feature.webgames.catalog.adapter.WebGamesGridCollectionItem
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.usecase.GetPlayedWebGamesHistoryUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetWebGamesCollectionByCategoryUseCaseImpl
import ru.jalnotro.product.domain.usecase.WebGamesCategoriesUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoFlowImpl
import stubs.store.StoreServer
import testing.analyticsManager
import testing.signedOutUser
import testing.storeRetrofit
import testing.userInfoManager

/**
 * Signed out, the catalog shows the stand-in's categories with the first one chosen and its games
 * in a grid; choosing another category shows its games, and a game tapped asks for sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class WebGamesCatalogViewModelTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun categoriesGamesAndTheSignInAsk() {
        val retrofit = storeRetrofit(server)
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val userStorage = signedOutUser()
        val analytics = analyticsManager(userStorage, launcher)
        val userInfo = userInfoManager(retrofit, userStorage, launcher)
        val gamesApi = retrofit.create(Html5GamesApi::class.java)
        val vm = WebGamesCatalogViewModel(
            SavedStateHandle(),
            WebGamesCategoriesUseCaseImpl(gamesApi, launcher),
            GetPlayedWebGamesHistoryUseCaseImpl(retrofit.create(Html5GameUsersApi::class.java), launcher),
            GetWebGamesCollectionByCategoryUseCaseImpl(gamesApi, launcher),
            UserInfoFlowImpl(userInfo),
            AnalyticsManagerUseCase(analytics),
            RecordEventUseCase(analytics),
        )
        val actions = ArrayList<WebGamesAction>()
        vm.actionsFlow.onEach { actions += it }.launchIn(vm.viewModelScope)

        fun grid() = vm.state.value.content.filterIsInstance<WebGamesGridCollectionItem>().firstOrNull()
        fun filters() = vm.state.value.filterContent.orEmpty().filterIsInstance<AppsFilterItem>()

        waitFor { grid() != null && filters().any { it.filter.isSelected } }
        assertEquals(listOf("wc1" to true, "wc2" to false), filters().map { it.filter.name to it.filter.isSelected })
        assertEquals(listOf("Bubble Pop", "Snake Run"), grid()?.items?.map { it.game.name })

        vm.onFilterItemClick(filters()[1])
        waitFor { grid()?.items?.map { it.game.name } == listOf("Solitaire") }
        assertEquals(listOf("Solitaire"), grid()?.items?.map { it.game.name })
        assertEquals(listOf(false, true), filters().map { it.filter.isSelected })

        val game = grid()!!.items.first().game
        vm.onPlayClicked(game)
        waitFor { actions.isNotEmpty() }
        assertTrue(actions.toString(), actions.single() is WebGamesAction.ShowAskLoginDialog)
        assertEquals(game, vm.pendingGame)
    }
}

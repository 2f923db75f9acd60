package ru.jalnotro.main.feature.search.presentation

import androidx.lifecycle.SavedStateHandle
import api.ApplicationCategoriesApi
import api.ApplicationSearchApi
import api.ApplicationsApi
import app.presentation.command.SearchUiState
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.jalnotro.analytics.domain.usecase.*
import ru.jalnotro.main.common.domain.usecase.StringValueConvertUseCase
import ru.jalnotro.main.common.presentation.adapter.AppCompanyBriefItem
import ru.jalnotro.main.common.presentation.adapter.AppItem
import ru.jalnotro.main.common.presentation.adapter.HeaderItem
import ru.jalnotro.main.feature.search.presentation.adapter.FilterCollectionItem
import ru.jalnotro.main.feature.search.presentation.adapter.SearchSuggestItem
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.usecase.GetPopularApplicationsUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetTopApplicationCategoriesUseCaseImpl
import ru.jalnotro.product.domain.usecase.SearchUseCaseImpl
import ru.jalnotro.product.domain.usecase.search.GetSearchCollectionTypeUseCaseImpl
import ru.jalnotro.product.domain.usecase.search.GetSearchSuggestCollectionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteSettingsUseCaseImpl
import stubs.store.StoreServer
import testing.analyticsManager
import testing.emptyStore
import testing.signedOutUser
import testing.storeRetrofit
import testing.awaitState

/** Search opens on the stand-in's popular games and apps, finds an app by name, and says when nothing is found. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()


    @Test
    fun popularAppsThenResultsThenNothingFound() {
        val vm = newViewModel()
        checkPopularResultsNothingFound(vm)
    }

    /** Typed text is searched briefly, a request for a missing app turns its button off, and a cleared field goes home. */
    @Test
    fun typedTextRequestAndClearedField() {
        val vm = newViewModel()
        vm.state.awaitState { s -> s.content.orEmpty().any { it is AppItem } }

        vm.onTextUpdated("rally")
        val brief = vm.state.awaitState { s -> s.content.orEmpty().any { it is AppCompanyBriefItem } }
        assertEquals(SearchQuery.Brief("rally"), vm.query.value)
        assertEquals(listOf("Night Rally"), brief.content.orEmpty().map { (it as AppCompanyBriefItem).appInfo.name })

        vm.onTextUpdated("no such thing")
        val nothing = vm.state.awaitState { s -> s.searchSendRequest.orEmpty().any { it is SearchSuggestItem } }
        assertEquals(true, (nothing.searchSendRequest!!.single() as SearchSuggestItem).buttonEnabled)
        vm.onRequestSent("no such thing")
        assertEquals(false, (vm.state.value.searchSendRequest!!.single() as SearchSuggestItem).buttonEnabled)

        vm.onTextUpdated(" ")
        assertEquals(SearchQuery.Home(), vm.query.value)
        val home = vm.state.awaitState { s -> s.content.orEmpty().any { it is AppItem } }
        assertEquals(null, home.filterState)
    }

    private fun newViewModel(): SearchViewModel {
        val retrofit = storeRetrofit(server)
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val userStorage = signedOutUser()
        val analytics = analyticsManager(userStorage, launcher)
        val collectionType = GetSearchCollectionTypeUseCaseImpl(Gson(), GetRemoteSettingsUseCaseImpl(emptyStore(), launcher))
        val vm = SearchViewModel(
            SavedStateHandle(), SearchUseCaseImpl(retrofit.create(ApplicationSearchApi::class.java), launcher),
            GetTopApplicationCategoriesUseCaseImpl(retrofit.create(ApplicationCategoriesApi::class.java), launcher),
            GetPopularApplicationsUseCaseImpl(retrofit.create(ApplicationsApi::class.java), launcher),
            AnalyticsManagerUseCase(analytics), AppDetailsTapUseCase(analytics),
            StringValueConvertUseCase(RuntimeEnvironment.getApplication()), RecordEventUseCase(analytics),
            GetSearchSuggestCollectionUseCaseImpl(emptyMap(), launcher, collectionType), collectionType,
        )
        return vm
    }

    private fun checkPopularResultsNothingFound(vm: SearchViewModel) {

        // Home: apps then games, each under its header, most installed first.
        val home = vm.state.awaitState { s -> s.content.orEmpty().any { it is AppItem } }.content.orEmpty()
        assertEquals(listOf(HeaderItem::class.java) + List(6) { AppItem::class.java } + HeaderItem::class.java + List(6) { AppItem::class.java },
            home.map { it.javaClass })
        assertEquals("Torch Light", (home[1] as AppItem).appInfo.name)
        assertEquals("Block Drop", (home[8] as AppItem).appInfo.name)

        vm.onSearch("rally")
        val found = vm.state.awaitState { s -> s.content.orEmpty().any { it is AppCompanyBriefItem } }
        assertEquals(listOf("Night Rally"), found.content.orEmpty().map { (it as AppCompanyBriefItem).appInfo.name })
        assertEquals(listOf(true, false, false), (found.filterState as FilterCollectionItem).filters.map { it.isSelected })

        vm.onSearch("no such thing")
        val nothing = vm.state.awaitState { s -> s.searchSendRequest.orEmpty().any { it is SearchSuggestItem } }
        assertEquals(1, nothing.searchSendRequest.orEmpty().size)
        assertEquals(0, nothing.content.orEmpty().size)
    }
}

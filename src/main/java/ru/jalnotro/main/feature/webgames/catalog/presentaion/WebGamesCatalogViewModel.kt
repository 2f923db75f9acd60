/*
 * Drives the web games catalog screen: it watches the current user, and on each user emission
 * reloads the category filters, picks one (the saved category id, else the first) and loads that
 * filter's games into a shared UI state flow. For the first filter and an authorized user it shows
 * the played-games history instead of a category grid. Games loads run one at a time through
 * filterJob, each new load cancelling the previous one. Taps send one-shot actions, either a login
 * dialog or a play request, and a game tapped before login is opened once a user appears.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import app.action.AnalyticsEventFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.model4.Resource
import app.model4.WebGameEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import app.catalog.items.CatalogItemFactory
import ru.jalnotro.main.feature.webgames.catalog.adapter.WebGameItem
import ru.jalnotro.main.feature.webgames.catalog.adapter.WebGamesGridCollectionItem
import ru.jalnotro.main.feature.webgames.catalog.adapter.WebGamesHorizontalCollectionItem
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.AppsFilter
import ru.jalnotro.core.presentation.entity.CategoryFilter
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.AppsFilterItem
import ru.jalnotro.main.feature.webgames.catalog.entity.WebGamesFragmentArguments
import ru.jalnotro.main.feature.webgames.play.domain.entity.PlayGamesArguments
import ru.jalnotro.main.feature.webview.domain.entity.WebViewFragmentArguments
import ru.jalnotro.product.domain.usecase.GetWebGamesCollectionByCategoryUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetPlayedWebGamesHistoryUseCaseImpl
import ru.jalnotro.product.domain.usecase.WebGamesCategoriesUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoFlowImpl
import app.util.isTrue
import lorsarel.WebGamesAction
import lorsarel.WebGamesCatalogUiState

internal class WebGamesCatalogViewModel(
    val savedStateHandle: SavedStateHandle,
    getCategoriesWebGamesUseCase: WebGamesCategoriesUseCaseImpl,
    getPlayedWebGamesHistoryUseCase: GetPlayedWebGamesHistoryUseCaseImpl,
    getWebGamesCollectionByCategoryUseCase: GetWebGamesCollectionByCategoryUseCaseImpl,
    getCurrentUserInfoUseCase: UserInfoFlowImpl,
    recordShowScreenUseCase: AnalyticsManagerUseCase,
    private val recordEventUseCase: RecordEventUseCase
) : ViewModel() {

    /**
     * Kept as the implementations: their interfaces type the results as Flow<*>.
     */
    private val getCategoriesWebGamesUseCase = getCategoriesWebGamesUseCase
    private val getPlayedWebGamesHistoryUseCase = getPlayedWebGamesHistoryUseCase
    private val getWebGamesCollectionByCategoryUseCase = getWebGamesCollectionByCategoryUseCase
    private val getCurrentUserInfoUseCase = getCurrentUserInfoUseCase
    private val recordShowScreenUseCase = recordShowScreenUseCase
    internal val screenTracker get() = recordShowScreenUseCase

    /**
     * Public mutable state with uiState as its read-only view; applyFilter and currentFilterItems
     * read back from it, so the order of updates matters.
     */
    val state = MutableStateFlow(WebGamesCatalogUiState())
    val uiState = state.asStateFlow()

    private val actions = ChannelFlowHolder<WebGamesAction>()
    val actionsFlow = actions.asFlow()

    /**
     * Category name to preselect, from the saved arguments; null means the first filter is used.
     */
    private var categoryId: String? = null
    /**
     * Last filter whose games were applied; onFilterItemClick uses it to ignore taps on the filter
     * already shown.
     */
    private var selectedFilter: AppsFilter? = null
    /**
     * Null until the first user-info emission, then whether that emission carried user data.
     */
    private var userAuthorized: Boolean? = null
    /**
     * The single running games load; each new load cancels it first, so a slow earlier response
     * cannot overwrite the newer filter's content.
     */
    private var filterJob: Job? = null

    // Game the user tapped before being asked to log in
    var pendingGame: WebGameEntity? = null

    init {
        // The arguments may be absent, which leaves categoryId null.
        val arguments = savedStateHandle.get<WebGamesFragmentArguments>("args")
        categoryId = arguments?.categoryId
        viewModelScope.launch {
            subscribeUserAuthorizedFlow()
        }
    }

    private fun subscribeUserAuthorizedFlow() {
        getCurrentUserInfoUseCase()
            .onEach { userInfo ->
                userAuthorized = userInfo.data != null
                // Every emission reloads the whole catalog, because whether played games are shown
                // depends on authorization.
                loadCategoriesWebGames()
                val game = pendingGame
                // Resumes a game tapped while logged out: once an emission reports user data, the
                // stored game is cleared and then opened.
                if (game != null && userAuthorized.isTrue()) {
                    pendingGame = null
                    openGame(game)
                }
            }
            .launchIn(viewModelScope)
    }

    // Reloads only when the authorization state actually changes (or on the first emission).
    private suspend fun onAuthorizationChanged(
        it: Resource<*>,
    ) {
        val data = it.data
        if (userAuthorized != (data != null)) {
            userAuthorized = data != null
            loadCategoriesWebGames()
        }
    }

    private suspend fun loadCategoriesWebGames() {
        // Replaces the whole state rather than copying it, so fields other than content take the
        // constructor's defaults until categories arrive.
        state.update { WebGamesCatalogUiState(content = CatalogItemFactory.buildSkeletonItems(2) + CatalogItemFactory.buildSkeletonItems(8)) }
        getCategoriesWebGamesUseCase.getCategoriesWebGames()
            .map { filter ->
                filter.map { categoryFilter ->
                    AppsFilterItem(categoryFilter)
                }
            }
            .onEach { filters ->
                val filter = filters.firstOrNull { it.filter.name == categoryId }?.filter
                    ?: filters.firstOrNull()?.filter
                // Written before applyFilter runs, because applyFilter decides on played games by
                // comparing against the first item of this filter row.
                state.update { current -> current.copy(filterContent = markSelectedFilter(filters, filter)) }
                if (filter != null) {
                    applyFilter(filter)
                }
            }
            .catch { showNoInternetError() }
            .launchIn(viewModelScope)
    }

    private suspend fun applyFilter(filter: AppsFilter) {
        // Played games are shown only for the first filter and an authorized user
        val firstFilter = (uiState.value.filterContent?.firstOrNull() as? AppsFilterItem)?.filter
        // Filters are compared by name only.
        if (firstFilter?.name == filter.name && userAuthorized.isTrue()) {
            loadPlayedWebGamesUseCase(filter)
        } else {
            loadWebGamesCollection(filter)
        }
    }

    private fun markSelectedFilter(
        filter: List<AppsFilterItem>,
        selectedFilter: AppsFilter?
    ): List<AppsFilterItem> {
        // Rebuilds every item with its selected flag set where its name equals the selected
        // filter's; with names "all", "puzzle" and "puzzle" selected the flags become false, true,
        // and a null selection leaves all false.
        return filter.map {
            val categoryFilter = it.filter
            it.copy(
                filter = CategoryFilter(
                    categoryFilter.title,
                    categoryFilter.name == selectedFilter?.name,
                    categoryFilter.name
                )
            )
        }
    }

    private suspend fun loadPlayedWebGamesUseCase(filter: AppsFilter) {
        filterJob?.cancel()
        // Cancelling the old job fires its onCompletion with a CancellationException, so only this
        // load ends up setting the selection.
        filterJob = getPlayedWebGamesHistoryUseCase.invoke()
            .filter { games -> games != null }
            .map { games -> games.orEmpty() }
            .onEach { games ->
                state.update { current ->
                    current.copy(content = listOf(WebGamesHorizontalCollectionItem(StringValue.Res(R.string.played_games), games.map(::WebGameItem))))
                }
            }
            .catch { state.update { current -> current.copy(content = emptyList()) } }
            .onCompletion { cause ->
                // onCompletion also runs after an error, so the filter is marked as selected even
                // if the history failed to load. A cancelled request leaves the selection alone.
                if (cause is CancellationException) return@onCompletion
                // Unlike the category grid path, the selection here is set only when the history
                // flow ends, not on each emission.
                selectedFilter = filter
                state.update { current ->
                    current.copy(filterContent = currentFilterItems()?.let { items -> markSelectedFilter(items, filter) })
                }
            }
            .launchIn(viewModelScope)
    }

    private suspend fun loadWebGamesCollection(filter: AppsFilter) {
        filterJob?.cancel()
        filterJob = getWebGamesCollectionByCategoryUseCase.getWebGamesCollectionByCategory(filter.name)
            .map { games -> filter to games }
            .onEach { (loadedFilter, games) ->
                selectedFilter = loadedFilter
                // Content and filter row change in one update, so observers never see the new
                // games with the old highlight.
                state.update { current ->
                    current.copy(
                        content = listOf(WebGamesGridCollectionItem(loadedFilter.title, games.map(::WebGameItem))),
                        filterContent = currentFilterItems()?.let { items -> markSelectedFilter(items, loadedFilter) }
                    )
                }
            }
            .catch { state.update { current -> current.copy(content = emptyList()) } }
            .launchIn(viewModelScope)
    }

    /**
     * Reruns the full load, placeholder state included.
     */
    internal suspend fun loadCatalog() = loadCategoriesWebGames()

    fun refresh() {
        viewModelScope.launch { refreshCatalog() }
    }

    fun onShow() {
        viewModelScope.launch { trackScreen() }
    }

    fun onFilterItemClick(item: AppsFilterItem) {
        // A tap on the filter already shown does nothing; before any load has set selectedFilter,
        // every tap loads.
        if (selectedFilter?.name == item.filter.name) return
        viewModelScope.launch { applyFilter(item.filter) }
    }

    private fun currentFilterItems(): List<AppsFilterItem>? {
        // Entries that are not AppsFilterItem are dropped; a null row stays null, so callers write
        // null back.
        return uiState.value.filterContent?.filterIsInstance<AppsFilterItem>()
    }

    fun onPlayClicked(game: WebGameEntity) {
        val event = AnalyticsEventFactory.createEvent(
            AnalyticsEventName.HTML5_GAME_TAP,
            AnalyticsProduct(game.id, game.name, null)
        )
        // The tap event is recorded before the authorization check, so it is logged whether or not
        // the game opens.
        recordEventUseCase.recordEvent(event)
        if (userAuthorized?.not().isTrue()) {
            // Kept so the user-info subscription can open it after login.
            pendingGame = game
            val fragmentArguments = AskLoginDialogArguments(
                null,
                ScreenName.Html5gameCatalog,
                StringValue.Res(R.string.dialog_ask_login_title),
                StringValue.Res(R.string.auth_to_play_web_games)
            )
            val action = WebGamesAction.ShowAskLoginDialog(fragmentArguments)
            // Sent through actions for the screen to collect from actionsFlow.
            actions.setValue(action)
        } else {
            openGame(game)
        }
    }

    fun openGame(game: WebGameEntity) {
        // Back presses go back inside the web view; the game SDK's sign-in return page is not
        // followed.
        val webViewArgs = WebViewFragmentArguments(
            null,
            game.playLink,
            ScreenName.Html5game,
            ignoreHosts = listOf("yandex.ru/games/sdk/static/auth-retpath.html")
        )
        // Only webArgs reaches the web view in PlayGamesActivity; id and name are used by
        // PlayGamesViewModel.
        val arguments = PlayGamesArguments(game.id, game.name, webViewArgs)
        actions.setValue(WebGamesAction.PlayGame(arguments))
    }
}

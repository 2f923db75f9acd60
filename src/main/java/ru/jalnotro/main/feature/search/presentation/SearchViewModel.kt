/*
 * Drives the search screen. It loads start data (categories and popular apps), runs searches as
 * the user types or submits, and turns the query, filter, popular-apps and search-results flows
 * into one SearchUiState that the screen observes. Each loader writes a Resource (Empty, Loading,
 * Data or Error) into its own MutableStateFlow, and one combine started in init rebuilds the whole
 * state whenever any of those four inputs changes. One-off commands, such as opening an app page,
 * showing a toast or the keyboard, go out through a ChannelFlowHolder that the screen reads as
 * eventsFlow. App taps are reported to analytics by looking the app up first among popular apps,
 * then among search results.
 */
package ru.jalnotro.main.feature.search.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.callbacks3.AdapterItem
import app.collection.DimenSpec
import app.collection.ShimmerLayoutSpec
import app.collection.TitleStyle
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.mapper2.toAppInfo
import ru.jalnotro.core.domain.entity.Category
import app.model4.ApplicationDetails
import app.model4.Resource
import app.details.mapping.toDetailsArguments
import app.presentation.command.AppCommand
import ui.AppTitleStyles
import ui.GameTitleStyles
import app.presentation.command.SearchFilterOption
import app.presentation.command.SearchUiState

import ru.jalnotro.core.domain.entity.CatalogCategory
import app.mapper2.CatalogTypeMapper.toCatalogType
import app.action.createEvent
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.main.feature.categoryapps.presentation.entity.CategoryAppsFragmentArguments
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.SearchFilter
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.toAnalyticsProduct
import ru.jalnotro.main.common.domain.usecase.StringValueConvertUseCase
import ru.jalnotro.main.common.presentation.adapter.AppCompanyBriefItem
import ru.jalnotro.main.common.presentation.adapter.AppCompanyItem
import ru.jalnotro.main.common.presentation.adapter.AppItem
import ru.jalnotro.main.common.presentation.adapter.HeaderItem
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.common.presentation.entity.AppItemType
import ru.jalnotro.main.feature.search.presentation.adapter.FilterCollectionItem
import ru.jalnotro.main.feature.search.presentation.adapter.FilterItem
import ru.jalnotro.main.feature.search.presentation.adapter.SearchSuggestItem
import ru.jalnotro.product.domain.usecase.GetPopularApplicationsUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetTopApplicationCategoriesUseCaseImpl
import ru.jalnotro.product.domain.usecase.SearchUseCaseImpl
import ru.jalnotro.product.domain.usecase.search.GetSearchCollectionTypeUseCaseImpl
import ru.jalnotro.product.domain.usecase.search.GetSearchSuggestCollectionUseCaseImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * Every coroutine here runs in viewModelScope, so pending loads and searches are cancelled when
 * the view model is cleared.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    internal val savedStateHandle: SavedStateHandle,
    private val searchUseCase: SearchUseCaseImpl,
    internal val getTopApplicationCategoriesUseCase: GetTopApplicationCategoriesUseCaseImpl,
    internal val getPopularApplicationsUseCase: GetPopularApplicationsUseCaseImpl,
    private val recordShowScreenUseCase: AnalyticsManagerUseCase,
    private val recordAppDetailsTapUseCase: AppDetailsTapUseCase,
    private val stringValueConvertUseCase: StringValueConvertUseCase,
    internal val recordEventUseCase: RecordEventUseCase,
    internal val getSearchSuggestCollectionUseCase: GetSearchSuggestCollectionUseCaseImpl,
    internal val getSearchCollectionTypeUseCase: GetSearchCollectionTypeUseCaseImpl
) : ViewModel() {

    /**
     * Written by the combine collector in init and by onRequestSent. The next combine emission
     * replaces whatever onRequestSent wrote, which is why onRequestSent also records the text in
     * searchHistory.
     */
    internal val _state = MutableStateFlow(SearchUiState())
    val state: StateFlow<SearchUiState> = _state.asStateFlow()

    private val _events = ChannelFlowHolder<AppCommand>()
    val eventsFlow: Flow<AppCommand> = _events.asFlow()
    /** The fragment sends its own commands (closing, scrolling up, messages) through this holder. */
    internal val events: ChannelFlowHolder<AppCommand> get() = _events

    /**
     * Home stands for an empty field and shows popular apps. Brief comes from typing and Full from
     * submitting. Its text is passed as the filter of every app row built below.
     */
    internal val query = MutableStateFlow<SearchQuery>(SearchQuery.Home())
    /**
     * Texts for which a request was already sent. The nothing-found row shows its request button
     * only for a query that is not in this list. The list lives only in memory, so a new view
     * model instance starts with it empty.
     */
    private val searchHistory = ArrayList<String>()

    /**
     * Loaded together with popularApps by loadStartDataIfNeeded. Unlike the other three flows, it
     * is not an input of the state combine.
     */
    internal val categories = MutableStateFlow<Resource<List<Category>>>(Resource.Empty())
    internal val popularApps = MutableStateFlow<Resource<List<ApplicationDetails>>>(Resource.Empty())
    internal val searchResults =
        MutableStateFlow<Resource<List<ApplicationDetails>>>(Resource.Empty())
    /**
     * Used by onSearch and shown as the selected chip. onTextUpdated always searches with All,
     * whatever this holds.
     */
    internal val filter = MutableStateFlow(SearchFilter.All)

    /**
     * The running search, kept so that a newer search can cancel it before its result lands.
     */
    private var searchJob: Job? = null

    init {
        loadStartDataIfNeeded()
        viewModelScope.launch {
            // A non-Home query shows results, an error view with chips, or shimmer while results
            // are Empty or Loading. A Home query shows popular apps grouped by type, shimmer until
            // they are Data, or an error view without chips and with the back handler off.
            combine(query, filter, popularApps, searchResults) { currentQuery, currentFilter, popular, results ->
                if (currentQuery !is SearchQuery.Home) {
                    when (results) {
                        is Resource.Error -> warningItemState(currentFilter, true, results.error)
                        is Resource.Data -> {
                            // Data may carry a null list, which is treated as no apps.
                            val apps = results.data.orEmpty()
                            SearchUiState(
                                searchSendRequest = if (apps.isEmpty()) {
                                    // The request button is offered only if this text was not
                                    // already sent through onRequestSent. For example, after
                                    // sending "abc", a later empty result for "abc" shows the
                                    // suggestion without the button.
                                    nothingFoundItems(currentQuery.text !in searchHistory)
                                } else {
                                    null
                                },
                                content = apps.map { createAppItem(it, AppItemType.Brief) },
                                filterState = filterChips(currentFilter),
                                isBackButtonHandlerEnabled = true
                            )
                        }
                        else -> SearchUiState(
                            content = ApplicationType.values().flatMap { buildAppItems(true, null, it) },
                            filterState = filterChips(currentFilter),
                            isBackButtonHandlerEnabled = true
                        )
                    }
                } else {
                    when (popular) {
                        is Resource.Error -> warningItemState(null, false, popular.error)
                        else -> SearchUiState(
                            content = ApplicationType.values().flatMap {
                                // showShimmer is true while popular is Empty or Loading. Once it
                                // is Data, each type gets a header plus its apps, or no rows at
                                // all if no app has that type.
                                buildAppItems(popular !is Resource.Data, popular.data, it)
                            }
                        )
                    }
                }
            }.collect { newState -> _state.value = newState }
        }

        // Sent once per view model instance, so the keyboard is requested when the screen first
        // opens but not again while this instance is kept.
        _events.setValue(AppCommand.ShowKeyboard)
    }

    internal fun doSearch(searchText: String, filter: SearchFilter) {
        // Cancelling first stops an older, slower search from overwriting the results of this one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Loading makes the state combine replace the previous results with shimmer rows.
            searchResults.update { Resource.Loading(null) }
            searchUseCase.search(searchText, filter).handleResponse(
                { apps ->
                    searchResults.update { Resource.Data(apps) }
                    // Nothing found: the related or popular apps load under the suggestion.
                    if (apps.isEmpty()) LoadSearchCollectionAction(this@SearchViewModel).run()
                },
                { error -> searchResults.update { Resource.Error(error, null) } }
            )
        }
    }

    /**
     * AppItemType is mapped by ordinal: 0 gives the full company row, and 1 gives the brief row
     * with the badge allowed. The state combine asks for Brief. Both rows read query.value.text
     * when they are built, so they carry the query that was current when the state was rebuilt.
     */
    private fun createAppItem(app: ApplicationDetails, type: AppItemType): AdapterItem {
        return when (type.ordinal) {
            0 -> AppCompanyItem(app.toAppInfo(), filter = query.value.text)
            1 -> AppCompanyBriefItem(
                appInfo = app.toAppInfo(),
                filter = query.value.text,
                canShowAplusBadge = true
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun buildAppItems(
        showShimmer: Boolean,
        apps: List<ApplicationDetails>?,
        type: ApplicationType
    ): ArrayList<AdapterItem> {
        // A null list (no data yet) and a type with no matching apps both fall through to the
        // shimmer branch when showShimmer is set.
        val typedApps = apps?.filter { it.applicationType == type }
        val items = ArrayList<AdapterItem>()
        if (!typedApps.isNullOrEmpty()) {
            val header: TitleStyle = if (type == ApplicationType.Game) GameTitleStyles else AppTitleStyles
            // One header styled by type, games versus everything else, followed by one row per app
            // in list order.
            items.add(HeaderItem(header, DimenSpec.DimenSpecXxlLarge.instance))
            items.addAll(typedApps.map { AppItem(it.toAppInfo(), query.value.text, null) })
        } else if (showShimmer) {
            // Placeholder rows shown while the section is loading
            items.add(ShimmerItem(ShimmerLayoutSpec.ShimmerHeader.instance, "h$type"))
            // Keys include the type, so for a type printing as Game they are hGame and appGame1 to
            // appGame5, and they stay distinct between sections. Together with the header, each
            // loading section gets six placeholders.
            items.add(ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance, "app${type}1"))
            items.add(ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance, "app${type}2"))
            items.add(ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance, "app${type}3"))
            items.add(ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance, "app${type}4"))
            items.add(ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance, "app${type}5"))
        }
        return items
    }

    /**
     * Matches by package name for analytics. Returns null while popular apps are not Data or hold
     * no such package.
     */
    private fun findPopularApp(packageName: String): ApplicationDetails? {
        return popularApps.value.data?.firstOrNull { it.packageName == packageName }
    }

    private fun findSearchResult(packageName: String): ApplicationDetails? {
        return searchResults.value.data?.firstOrNull { it.packageName == packageName }
    }

    /**
     * Reloads only a source that is Empty or Error, so calling this again while a load is running
     * or after success starts nothing. Each source loads in its own coroutine, so one can fail
     * while the other succeeds.
     */
    internal fun loadStartDataIfNeeded() {
        if (categories.value is Resource.Empty || categories.value is Resource.Error) {
            viewModelScope.launch {
                categories.update { Resource.Loading(null) }
                getTopApplicationCategoriesUseCase.invoke().handleResponse(
                    { data -> categories.update { Resource.Data(data) } },
                    { error -> categories.update { Resource.Error(error, null) } }
                )
            }
        }
        if (popularApps.value is Resource.Empty || popularApps.value is Resource.Error) {
            viewModelScope.launch {
                popularApps.update { Resource.Loading(null) }
                getPopularApplicationsUseCase.invoke().handleResponse(
                    { data -> popularApps.update { Resource.Data(data) } },
                    { error -> popularApps.update { Resource.Error(error, null) } }
                )
            }
        }
    }

    /**
     * The tap is reported before the page opens, using the lookup in recordAppDetailsTap.
     */
    fun onAppItemClick(appInfo: AppInfo) {
        recordAppDetailsTap(appInfo.packageName)
        _events.setValue(AppCommand.OpenAppPage(appInfo.toDetailsArguments(ScreenName.Search)))
    }

    /**
     * Submitting marks the query as Full and searches with the filter currently held in filter,
     * not with All.
     */
    fun onSearch(search: String) {
        query.update { SearchQuery.Full(search) }
        doSearch(search, filter.value)
    }

    /** The search screen came into view: reports it to analytics. */
    fun onShow() {
        recordShowScreenUseCase.showScreen(ScreenName.Search)
    }

    /**
     * The typed text, once it settles: a blank field goes back to Home, any other text searches
     * it briefly with the All filter. The same text again (e.g. the view being recreated) changes
     * nothing, so submitted results stay.
     */
    fun onTextUpdated(text: String) {
        if (text == query.value.text) return
        if (text.isBlank()) {
            query.update { SearchQuery.Home() }
        } else {
            query.update { SearchQuery.Brief(text) }
            doSearch(text, SearchFilter.All)
        }
    }

    fun onShowAPlusPromoClick() {
        _events.setValue(AppCommand.OpenAPlusPromoPage)
    }

    /**
     * The category's type is mapped to a catalogue type, and its id and name are wrapped in a
     * CatalogCategory. Search is passed as the origin screen.
     */
    fun onCategoryClick(category: Category) {
        _events.setValue(
            AppCommand.ShowAppsScreen(
                CategoryAppsFragmentArguments(
                    category.type.toCatalogType(), CatalogCategory(category.id, category.name, null),
                    false, ScreenName.Search, null, emptyList(),
                )
            )
        )
    }

    /** A request to add the query not found: it is reported, and its button turns off. */
    internal fun onRequestSent(text: String) {
        // Recording the text first matters: each later state rebuild checks searchHistory and
        // keeps the button off for this query.
        searchHistory.add(text)
        recordEventUseCase.recordEvent(
            AnalyticsEventName.SEARCH.createEvent(customOptions = mapOf("itemType" to "request", "itemValue" to text))
        )
        _events.setValue(AppCommand.ShowToast(StringValue.Res(R.string.common_request_sent)))
        // Applied at once, so the button turns off without waiting for another input to change.
        _state.update { it.copy(searchSendRequest = nothingFoundItems(false)) }
    }

    /** A screenshots row was tapped: the tap is reported for the app found by its id. */
    internal fun logAppClick(appId: String) {
        (findResultApp(appId) ?: findStartApp(appId))?.let { recordAppDetailsTap(it.packageName) }
    }

    /**
     * Looks up by id, unlike findSearchResult, which matches package names. Returns null when
     * results are not Data.
     */
    internal fun findResultApp(appId: String) = searchResults.value.data?.firstOrNull { it.id == appId }

    internal fun findStartApp(appId: String) = popularApps.value.data?.firstOrNull { it.id == appId }

    /**
     * Passes the given action and Search as the origin to the login dialog.
     */
    fun showAskLoginDialog(action: PostLoginAction) {
        _events.setValue(
            AppCommand.ShowAskLoginDialog(AskLoginDialogArguments(action, ScreenName.Search))
        )
    }

    private fun recordAppDetailsTap(packageName: String) {
        // Popular apps are checked first, so an app found both there and in the results is
        // reported with its section title rather than the query. An app in neither list is not
        // reported.
        val popularApp = findPopularApp(packageName)
        if (popularApp != null) {
            // Popular apps are reported with the title of their section
            val header: TitleStyle = if (popularApp.applicationType == ApplicationType.Game) GameTitleStyles else AppTitleStyles
            val product = popularApp.toAnalyticsProduct()
            // The title is resolved to text with the context held by stringValueConvertUseCase.
            val title: StringValue = header.titleValue
            recordAppDetailsTapUseCase.trackAppDetailsTap(
                ScreenName.Search,
                product,
                title.resolve(stringValueConvertUseCase.context)
            )
        } else {
            val searchResult = findSearchResult(packageName)
            if (searchResult != null) {
                // Search results are reported with the current query text as their title, for
                // example "maps" for a result of that search.
                val searchText = query.value.text
                recordAppDetailsTapUseCase.trackAppDetailsTap(
                    ScreenName.Search,
                    searchResult.toAnalyticsProduct(),
                    searchText
                )
            }
        }
    }

    companion object {
        /**
         * Always returns a single suggestion row; the only thing that varies is whether its
         * request button shows.
         */
        private fun nothingFoundItems(showRequestButton: Boolean): List<SearchSuggestItem> {
            return listOf(
                SearchSuggestItem(
                    StringValue.Res(R.string.common_error_nothing_found_suggest),
                    StringValue.Res(R.string.common_request_add),
                    showRequestButton
                )
            )
        }

        private fun warningItemState(
            filter: SearchFilter?,
            isBackButtonHandlerEnabled: Boolean,
            vararg appException: JalnoTroException
        ): SearchUiState {
            // Any NoNetworkException among the given errors picks the no-internet view; every
            // other failure shows the generic loading error.
            val content: WarningContent = if (appException.any { it is NoNetworkException }) {
                NoInternetError
            } else {
                LoadingError
            }
            return SearchUiState(
                errorView = content,
                filterState = filterChips(filter),
                isBackButtonHandlerEnabled = isBackButtonHandlerEnabled
            )
        }

        private fun filterChips(filter: SearchFilter?): FilterCollectionItem? {
            // A null filter, as on the Home error view, gives no chip row at all. Otherwise each
            // of the three chips is marked selected when filter equals its value.
            return if (filter != null) {
                FilterCollectionItem(
                    listOf(
                        FilterItem(SearchFilterOption.All, filter == SearchFilter.All),
                        FilterItem(SearchFilterOption.Games, filter == SearchFilter.Games),
                        FilterItem(SearchFilterOption.Applications, filter == SearchFilter.Applications)
                    )
                )
            } else {
                null
            }
        }
    }
}

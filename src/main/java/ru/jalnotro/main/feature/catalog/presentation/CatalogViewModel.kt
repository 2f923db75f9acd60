/*
 * Drives a catalogue screen of apps or games. It first loads the category list, then streams paged
 * rows of apps for each category into one UI state flow, and it sends one-off navigation events
 * through a channel holder. Loading starts in init and runs in catalogJob. onRefreshCatalog
 * cancels that job and restarts from either the categories or the paged catalogue. The view passes
 * paging load states to processLoadStates, which switches the placeholders, turns refresh errors
 * into warnings and turns append errors into a toast event. setWarning, loadCategories,
 * loadCatalog and processLoadStates all update the same _state, so each update overwrites the
 * fields an earlier one set.
 */
package ru.jalnotro.main.feature.catalog.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.paging.map
import app.collection.AppsCollectionPage
import app.catalog.CatalogUiState
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import app.catalog.items.CatalogItemFactory
import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.core.domain.CategoryApplications
import ru.jalnotro.core.domain.entity.CatalogCategory
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.toFailureResult
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.presentation.adapter.AppsHorizontalCollectionItem
import ru.jalnotro.main.common.presentation.adapter.ShimmersItem
import ru.jalnotro.product.domain.usecase.GetCatalogAppsCategoriesUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetCatalogCategoriesUseCaseImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.WarningContent
import uimodel.AppsHeader
import uimodel.GamesHeader
import app.presentation.model.NavigationEvent

/**
 * The screen's arguments come from a FragmentArgsHolder, and the catalogue type is read from them
 * once, during construction.
 */
internal class CatalogViewModel(
    val savedStateHandle: SavedStateHandle,
    getInitialDataUseCase: FragmentArgsHolder<Any>,
    private val getCategoriesUseCase: GetCatalogCategoriesUseCaseImpl,
    private val getCatalogUseCase: GetCatalogAppsCategoriesUseCaseImpl,
    private val recordShowScreenUseCase: AnalyticsManagerUseCase,
    val recordAppDetailsTapUseCase: AppDetailsTapUseCase,
) : ViewModel() {

    /**
     * The cast throws if the argument is not a CatalogType. Because it runs once, the screen's
     * type stays fixed for the life of the ViewModel.
     */
    val catalogType = getInitialDataUseCase.getArguments() as CatalogType

    /**
     * The header comes only from catalogType. The catalogue is a tab of the home screen, so it shows
     * the search header and no back arrow.
     */
    private val _state = MutableStateFlow(
        CatalogUiState(
            title = if (catalogType == CatalogType.Games) GamesHeader else AppsHeader,
            isShowArrowBack = false,
            isShowSearch = true,
            headers = null,
            content = null,
            categories = null,
            warningContent = null,
            shimmersContent = null,
            placeholderContent = null,
        )
    )
    val uiState = _state.asStateFlow()

    private val _events = ChannelFlowHolder<NavigationEvent>()
    val eventsFlow = _events.asFlow()
    /**
     * Exposes the same holder that eventsFlow reads from, so anything sent through it reaches the
     * same collectors.
     */
    val events get() = _events

    /**
     * Holds the last successfully loaded categories. While it is empty, onRefreshCatalog treats
     * the categories as not loaded and requests them again.
     */
    var categories = emptyList<CatalogCategory>()

    /**
     * The coroutine currently loading categories or pages, kept so that a refresh can cancel it
     * before starting a new one.
     */
    private var catalogJob: Job? = null

    init {
        catalogJob = viewModelScope.launch { loadCategories() }
    }

    /**
     * The when is exhaustive over CatalogType, so adding a catalogue type requires a new branch
     * here.
     */
    val screenName: ScreenName get() = when (catalogType) {
        CatalogType.Applications -> ScreenName.CatalogApplications
        CatalogType.Games -> ScreenName.CatalogGames
    }

    // A warning replaces both the paged content and the loading placeholders.
    private fun setWarning(content: WarningContent?) {
        _state.update { it.copy(content = null, warningContent = content, shimmersContent = null) }
    }

    private suspend fun loadCategories() {
        // Skeletons appear before the request. setWarning clears them, or processLoadStates clears
        // them once paging reports NotLoading. A successful category load does not clear them by
        // itself.
        _state.update { it.copy(shimmersContent = CatalogItemFactory.buildFilteredSkeleton()) }

        // On success, loadCatalog runs inside the callback and suspends while it collects. This
        // call therefore stays suspended until catalogJob is cancelled.
        getCategoriesUseCase.getCatalogCategories(catalogType)
            .handleResponse(
                onSuccess = {
                    categories = it
                    loadCatalog()
                },
                onError = { setWarning(LoadingError) },
                onNoNetwork = {
                    setWarning(NoInternetError)
                    true
                },
            )
    }

    /**
     * collectLatest keeps this call suspended for as long as the paging flow emits. cachedIn keeps
     * loaded pages in the coroutine running this call, so they are released when it is cancelled.
     */
    private suspend fun loadCatalog() {
        getCatalogUseCase.getCatalogAppsCategories(catalogType, categories)
            .map { pagingData ->
                pagingData.map<CategoryApplications, AdapterItem> {
                    // A row shows at most six apps. categoryIndex is the category's position in
                    // categories, falling back to 1 when it is missing. For categories [A, B, C],
                    // a row for C gets 2, and a row whose category is absent gets 1.
                    AppsHorizontalCollectionItem(
                        page = AppsCollectionPage(
                            id = it.category.id.toString(),
                            itemId = it.category.id.toString(),
                            title = it.category.name,
                            apps = it.apps.take(6),
                            type = catalogType,
                        ),
                        categoryIndex = categories.indexOfFirst { category ->
                            category.id == it.category.id
                        }.takeIf { category -> category != -1 } ?: 1,
                    )
                }
            }
            .cachedIn(CoroutineScope(currentCoroutineContext()))
            .collectLatest { data ->
                _state.update {
                    // Every page emission replaces content, clears any warning and rebuilds
                    // placeholderContent, so four categories always give four placeholder rows.
                    it.copy(
                        content = data,
                        categories = categories,
                        warningContent = null,
                        // One row of placeholder items per category.
                        placeholderContent = categories.mapIndexed { index, category ->
                            val values = CatalogItemFactory
                                .buildSkeletonItemsOfType(CatalogType.Applications, 3)
                                .chunked(size = 3)
                                .map { ShimmersItem(content = it, shimmerId = category.id.toString()) }
                            // Three skeleton items chunked by three form one ShimmersItem per row.
                            // apps stays empty, and categoryIndex here is the plain list index,
                            // with no fallback value.
                            AppsHorizontalCollectionItem(
                                page = AppsCollectionPage(
                                    id = category.id.toString(),
                                    itemId = category.id.toString(),
                                    title = category.name,
                                    apps = emptyList(),
                                    items = values,
                                    type = catalogType,
                                ),
                                categoryIndex = index,
                            )
                        },
                    )
                }
            }
    }

    fun onRefreshCatalog() {
        // Cancelling ends the old collectLatest, and with it the pages cachedIn kept in that
        // coroutine.
        catalogJob?.cancel()
        catalogJob = viewModelScope.launch {
            // Only the warning is cleared here. Existing content stays visible until a new
            // emission or a warning replaces it.
            _state.update { it.copy(warningContent = null) }

            // An earlier category failure leaves the list empty, so the refresh starts again from
            // categories. Otherwise it reuses them and requests only the pages.
            if (categories.isEmpty()) {
                loadCategories()
            } else {
                loadCatalog()
            }
        }
    }

    fun onShow() {
        viewModelScope.launch {
            // Records one screen view per call, with no check against repeated calls.
            recordShowScreenUseCase.showScreen(screenName)
        }
    }

    /**
     * Each call launches its own coroutine, so rapid calls can finish in any order.
     */
    fun processLoadStates(loadStates: CombinedLoadStates, itemCount: Int) {
        viewModelScope.launch {
            // Only the source refresh state is examined here. The append check below runs whatever
            // this branch does.
            when (val refresh = loadStates.source.refresh) {
                is LoadState.Error -> processPagingError(refresh)
                is LoadState.Loading -> _state.update {
                    // Skeletons show only for an empty list. A refresh while 20 items are visible
                    // keeps those items on screen with no skeleton.
                    it.copy(shimmersContent = if (itemCount == 0) CatalogItemFactory.buildFilteredSkeleton() else null)
                }
                is LoadState.NotLoading -> _state.update {
                    it.copy(shimmersContent = null)
                }
            }

            // An append failure leaves the state unchanged. Only a toast event with a refresh
            // action is sent.
            if (loadStates.append is LoadState.Error) {
                _events.setValue(
                    NavigationEvent.ShowPageErrorToast(
                        text = StringValue.Res(R.string.common_error_load_page),
                        actionText = StringValue.Res(R.string.common_refresh),
                    ),
                )
            }
        }
    }

    /**
     * Routes a paging failure through the same handleResponse as category loading. A failed
     * refresh therefore shows the same LoadingError or NoInternetError warning, which also clears
     * content and skeletons.
     */
    private suspend fun processPagingError(error: LoadState.Error) {
        error.toFailureResult()
            .handleResponse(
                onError = { setWarning(LoadingError) },
                onNoNetwork = {
                    setWarning(NoInternetError)
                    true
                },
            )
    }
}

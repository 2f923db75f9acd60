/*
 * Loads a paged list of catalog apps for one category screen and keeps it in a single UI state
 * flow, while one-shot navigation events go out through a separate channel-backed flow. Fragment
 * arguments supply the category, catalog type, calling screen and filter groups, and loading
 * starts from init. launchAppsLoading turns the selected filters into a CatalogApplicationsFilter
 * and skips the load when nothing changed, unless forced. Otherwise it cancels the previous job
 * and collects either the feed or the regular catalog source. Paging data, skeletons and warnings
 * all write into the same state, each under one Mutex in its own coroutine, so those writes are
 * applied one at a time.
 */
package ru.jalnotro.main.feature.categoryapps.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import app.details.mapping.toDetailsArguments
import app.filters.toSortingItems
import app.catalog.items.CatalogItemFactory
import app.model4.CatalogApplicationsFilter
import app.catalog.events.CatalogScreenEvent
import app.catalog.events.CategoryTitle
import app.category.state.CategoryAppsUiState
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.analytics.domain.usecase.EventFactoryUseCase
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.AgeGroupFilter
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection
import ru.jalnotro.core.presentation.entity.DistributionModelFilter
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.core.presentation.entity.SortingFilter
import ru.jalnotro.core.utils.extensions.toAnalyticsProduct
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.domain.usecase.StringValueConvertUseCase
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.categoryapps.presentation.entity.CategoryAppsFragmentArguments
import ru.jalnotro.product.domain.usecase.catalog.GetCatalogAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.catalog.GetFeedCatalogAppUseCaseImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.WarningContent
import app.mapper2.ScreenNameMapper.toScreenName

internal class CategoryAppsViewModel(
    val savedStateHandle: SavedStateHandle,
    getInitialDataUseCase: FragmentArgsHolder<Any>,
    private val getCatalogAppUseCase: GetCatalogAppsUseCaseImpl,
    private val getFeedCatalogAppsUseCase: GetFeedCatalogAppUseCaseImpl,
    private val recordShowScreenUseCase: AnalyticsManagerUseCase,
    private val translateStringUseCase: EventFactoryUseCase,
    private val recordAppDetailsTapUseCase: AppDetailsTapUseCase,
    private val stringValueConvertUseCase: StringValueConvertUseCase,
) : ViewModel() {

    /**
     * The cast throws if the holder returns any other argument type, and it must run first because
     * category, callingScreen, filters and type are all read from it.
     */
    private val args = getInitialDataUseCase.getArguments() as CategoryAppsFragmentArguments
    private val category = args.category
    private val callingScreen = args.callingScreen

    private val mutex = Mutex()
    /**
     * This is mutable and read on every launchAppsLoading call, so to apply a new selection a
     * caller assigns new groups here and then calls reload.
     */
    var filters = args.filters

    // createTitle() reads the type, so it has to be set before the initial state is built
    public val type: CatalogType = args.type
    /**
     * The initial state carries only the title and the sorting items; content, skeletons and
     * warnings stay unset until loading or the load-state handlers fill them.
     */
    private val _state = MutableStateFlow(
        CategoryAppsUiState(
            title = createTitle(),
            filterContent = filters.toSortingItems(),
        ),
    )
    public val state: StateFlow<CategoryAppsUiState> = _state.asStateFlow()
    private val _events = ChannelFlowHolder<CatalogScreenEvent>()
    public val navigationEvents: Flow<CatalogScreenEvent> = _events.asFlow()
    /**
     * These expose the mutable holders themselves, so outside code can push events or replace
     * state without going through the mutex.
     */
    val events get() = _events
    val mutableUiState get() = _state
    /**
     * Kept so that starting a new load can cancel the one still collecting.
     */
    private var loadingJob: Job? = null
    /**
     * The last filter set a load was started with, compared against in launchAppsLoading to drop
     * loads that would repeat it.
     */
    private var appliedFilters: CatalogApplicationsFilter? = null

    init {
        launchAppsLoading(false)
    }

    /**
     * The calling screen's content, when present, is resolved into a collection type and combined
     * with the catalog type into the screen name used by analytics and navigation.
     */
    fun getScreenName(): ScreenName {
        val collectionType = args.callingScreenContent?.let { translateStringUseCase.resolve(it) }
        return type.toScreenName(collectionType)
    }

    /**
     * A category name wins over the type, so a named category shows its own name even for Games;
     * with no category, Applications and Games get their fixed titles and any other type gets no
     * title.
     */
    private fun createTitle(): CategoryTitle? {
        val categoryName = category?.name
        return when {
            categoryName != null -> CategoryTitle.NamedCategory(categoryName)
            type == CatalogType.Applications -> CategoryTitle.ApplicationsCategory
            type == CatalogType.Games -> CategoryTitle.GamesCategory
            else -> null
        }
    }

    private fun launchAppsLoading(force: Boolean) {
        // Flattens all groups, so a filter counts wherever it sits; age and distribution keep
        // every selected entry, while sorting keeps only the first one selected.
        val selectedFilters = filters.flatMap { it.filters }
        val selectedAgeGroup = selectedFilters
            .filterIsInstance<AgeGroupFilter>()
            .filter { it.isSelected }
        val selectedDistributionModel = selectedFilters
            .filterIsInstance<DistributionModelFilter>()
            .filter { it.isSelected }
        // When no sorting filter is selected, the first entry of a fresh SortingFilters collection
        // is used, so orderBy is never null.
        val selectedSortingOrder = selectedFilters
            .filterIsInstance<SortingFilter>()
            .firstOrNull { it.isSelected }
            ?: AppsFiltersCollection.SortingFilters().filters.first()

        val newFilters = CatalogApplicationsFilter(
            categoryId = args.category?.id,
            catalogType = args.type,
            ageGroups = selectedAgeGroup,
            distributionModels = selectedDistributionModel,
            orderBy = selectedSortingOrder,
        )
        // For example, reopening filters and confirming the same choices builds an equal filter,
        // so nothing reloads unless force is true.
        if (!force && newFilters == appliedFilters) return
        loadingJob?.cancel()
        loadingJob = viewModelScope.launch {
            appliedFilters = newFilters

            // The calling screen picks the source: a feed caller goes through the feed use case,
            // and any other caller goes through the regular catalog use case.
            val catalogFlow = if (callingScreen is ScreenName.Feed) {
                getFeedCatalogAppsUseCase.invoke(newFilters)
            } else {
                getCatalogAppUseCase.invoke(newFilters)
            }
            // cachedIn uses the job's scope, so cancelling loadingJob drops this cache, and
            // collectLatest abandons work on an older page snapshot once a newer one arrives.
            catalogFlow
                .cachedIn(this)
                .collectLatest { pagingAppsData ->
                    viewModelScope.launch {
                        mutex.withLock {
                            _state.update {
                                it.copy(
                                    content = pagingAppsData.map {
                                        with(CatalogItemFactory) {
                                            it.toListItem(
                                                type,
                                                args.callingScreen.value,
                                                null,
                                            )
                                        }
                                    },
                                    warningContent = null,
                                    footerItem = null,
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * The tap is tracked with the title resolved to text as its tap type, which is null when
     * createTitle returns no title.
     */
    public fun onAppClick(appInfo: AppInfo) {
        val eventScreen = getScreenName()
        recordAppDetailsTapUseCase.trackAppDetailsTap(
            eventScreen,
            analyticsProduct = appInfo.toAnalyticsProduct(),
            tapType = createTitle()?.title?.resolve(stringValueConvertUseCase.context),
        )
        _events.setValue(CatalogScreenEvent.OpenAppPage(appInfo.toDetailsArguments(getScreenName())))
    }

    public fun onPostLoginAction(action: PostLoginAction) {
        _events.setValue(
            CatalogScreenEvent.ShowAskLoginDialog(
                args = AskLoginDialogArguments(
                    postLoginAction = action,
                    openedFromScreen = getScreenName(),
                ),
            ),
        )
    }

    public fun onShowAplusPromoClick() = _events.setValue(CatalogScreenEvent.OpenAPlusPage)

    public fun onAllCategoriesClicked() = _events.setValue(CatalogScreenEvent.AllCategoriesClicked(type))

    /** A user's refresh loads again with the same filters; otherwise only changed filters load. */
    public fun reload(isUserAction: Boolean) = launchAppsLoading(isUserAction)

    public fun showNothingFound(warningContent: WarningContent) = setWarningUiState(warningContent)

    /**
     * Suspends the caller until the OrderCollector built around this view model has handled the
     * order.
     */
    public suspend fun onOrderClick(order: CatalogFilterOrder) = OrderCollector(this).emit(order)

    /**
     * Clears skeletons, footer and content so the warning is the only thing shown, and a null
     * argument leaves the screen with none of them.
     */
    private fun setWarningUiState(warningContent: WarningContent?) {
        viewModelScope.launch {
            mutex.withLock {
                _state.update {
                    it.copy(
                        warningContent = warningContent,
                        shimmersContent = null,
                        footerItem = null,
                        content = null,
                    )
                }
            }
        }
    }

    public fun onShow() {
        viewModelScope.launch {
            // Unlike getScreenName, a feed caller is reported as FeedCategory, built from the
            // lowercased collection type.
            val collectionType = args.callingScreenContent?.let { translateStringUseCase.resolve(it) }
            val screenName = when (callingScreen) {
                is ScreenName.Feed -> ScreenName.FeedCategory(
                    category = collectionType?.lowercase().orEmpty(),
                )
                else -> type.toScreenName(collectionType)
            }
            // The screen event has no title slot, so only the screen name is sent.
            recordShowScreenUseCase.showScreen(screenName)
        }
    }

    /**
     * Skeletons show only while the list is empty. For example, itemCount 0 gives ten placeholder
     * items of the catalog type, while itemCount 5 clears them; either way any warning is removed.
     */
    public fun processLoadingStates(itemCount: Int) {
        viewModelScope.launch {
            mutex.withLock {
                _state.update {
                    it.copy(
                        warningContent = null,
                        shimmersContent = if (itemCount == 0) {
                            CatalogItemFactory.buildSkeletonItemsOfType(
                                type = args.type,
                                count = 10,
                            )
                        } else {
                            null
                        },
                    )
                }
            }
        }
    }

    /**
     * Only removes skeletons and leaves content and warning as they are.
     */
    public fun processNotLoading() {
        viewModelScope.launch {
            mutex.withLock {
                _state.update {
                    it.copy(shimmersContent = null)
                }
            }
        }
    }

    /**
     * A failed result replaces the list with LoadingError, and a missing network replaces it with
     * NoInternetError, both through setWarningUiState.
     */
    public fun processPagingError(result: Result<*>) {
        viewModelScope.launch {
            result.handleResponse(
                onError = {
                    setWarningUiState(LoadingError)
                },
                onNoNetwork = {
                    setWarningUiState(NoInternetError)
                    true
                },
            )
        }
    }
}

/*
 * Drives a screen that shows one apps collection: its header, a paged list of apps, optional
 * filters and a share action. The UI passes paging load states in through processLoadStates. It
 * reads back a single AppsCollectionUiState from stateFlow and one-off AppEffect values from
 * eventFlow. On creation the header is filled from the arguments, and then two coroutines start:
 * one fetches the collection info (title, slug, description) and the other collects paged apps,
 * mapping each into a list item. Both coroutines share one Mutex, and filters, loadedItems,
 * collectionTitle and collectionCode carry state between calls.
 */
package ru.jalnotro.main.feature.collections.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.collection.footer.CollectionFooterButtonType
import app.collection.footer.PlainTextButtonType
import catalogusecase.GetAppsCollectionUseCase
import app.catalog.items.CatalogItemFactory
import app.presentation.effect.AppEffect
import app.presentation.effect.AppsCollectionUiState
import deeplink.GenerateAppsCollectionDeeplinkUseCase
import app.collection.DimenSpec
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import usecases.GetAppsCollectionInfoUseCase
import app.model4.ApplicationDetails
import app.details.mapping.toDetailsArguments
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.presentation.entity.AppsFilter.SelectionHelper.withSelection
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.EventFactoryUseCase
import ru.jalnotro.common.domain.usecase.deeplink.GenerateAppsCollectionDeeplinkUseCaseImpl
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.AppsFilter
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.toFailureResult
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.presentation.adapter.FooterButtonItem
import ru.jalnotro.main.common.presentation.adapter.HeaderItem
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.AppsFilterItem
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments
import ru.jalnotro.product.domain.usecase.GetAppsCollectionInfoUseCaseImpl
import ru.jalnotro.product.domain.usecase.catalog.GetAppsCollectionUseCaseImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.NothingFoundError
import ru.jalnotro.views.presentation.entity.WarningContent

internal class AppsCollectionViewModel(
    getInitialDataUseCase: FragmentArgsHolder<Any>,
    getAppsCollectionInfoUseCase: GetAppsCollectionInfoUseCaseImpl,
    getAppsCollectionUseCase: GetAppsCollectionUseCaseImpl,
    generateAppsCollectionDeeplinkUseCase: GenerateAppsCollectionDeeplinkUseCaseImpl,
    recordShowScreenUseCase: AnalyticsManagerUseCase,
    translateStringUseCase: EventFactoryUseCase
) :
    ViewModel() {
    /**
     * The implementations are stored under their interface types, so the rest of the class calls
     * only interface methods.
     */
    private val collectionInfoUseCase: GetAppsCollectionInfoUseCase = getAppsCollectionInfoUseCase
    private val collectionUseCase: GetAppsCollectionUseCase = getAppsCollectionUseCase
    private val deeplinkUseCase: GenerateAppsCollectionDeeplinkUseCase = generateAppsCollectionDeeplinkUseCase
    private val showScreenUseCase: AnalyticsManagerUseCase = recordShowScreenUseCase
    private val translateUseCase: EventFactoryUseCase = translateStringUseCase
    private val state = MutableStateFlow(AppsCollectionUiState())
    val stateFlow = state.asStateFlow()
    private val eventChannel = ChannelFlowHolder<AppEffect>()
    val eventFlow = eventChannel.asFlow()
    /**
     * The cast throws ClassCastException if the holder returns any other type, so the view model
     * cannot be built without AppsCollectionArguments.
     */
    private val arguments = getInitialDataUseCase.getArguments() as AppsCollectionArguments
    /**
     * Guards both the item mapping in setAppsUiState and the whole collection info request, so
     * items are not mapped while that request runs.
     */
    private val mutex = Mutex()

    /**
     * A working copy of the filters from the arguments. onFilterClicked replaces it with a
     * re-selected list, and loadCollection reads the selected filter from it.
     */
    private var filters: List<AppsFilter>? = arguments.filters?.filters
    /**
     * Apps already mapped in the current run, kept in the order first seen. Their positions give
     * the refTag numbers when the collection is enumerated. Being a set, it stores an equal app
     * only once.
     */
    private val loadedItems = linkedSetOf<ApplicationDetails>()

    fun setWarningContent(content: WarningContent) {
        // A warning replaces the list and the skeletons rather than showing alongside them.
        state.update { it.copy(content = null, shimmersContent = null, warningContent = content) }
    }

    /**
     * Takes the adapter's item count and load states. The refresh state chooses between skeletons,
     * an error warning, a nothing-found warning or the list. A failed append only raises a toast.
     */
    fun processLoadStates(
        itemCount: Int,
        loadStates: CombinedLoadStates
    ) {
        viewModelScope.launch {
            val isEmpty = itemCount == 0
            when (val refreshState = loadStates.source.refresh) {
                is LoadState.Loading -> {
                    state.update {
                        it.copy(
                            shimmersContent = if (itemCount == 0) {
                                // Skeleton rows appear only on a load with nothing on screen. A
                                // refresh over existing items keeps those items visible and shows
                                // no skeletons.
                                CatalogItemFactory.buildSkeletonItemsOfType(
                                    arguments.type,
                                    FIXED_SKELETON_ITEMS_COUNT
                                )
                            } else {
                                null
                            },
                            warningContent = null
                        )
                    }
                }

                is LoadState.Error -> {
                    processPagingError(refreshState.toFailureResult())
                }

                is LoadState.NotLoading -> {
                    if (isEmpty) {
                        // A finished refresh with zero items, such as a filter that matches
                        // nothing, shows NothingFoundError instead of an empty list.
                        setWarningContent(NothingFoundError)
                    }
                    else {
                        state.update { it.copy(shimmersContent = null) }
                    }
                }
            }

            (loadStates.append).let { appendState ->
                when (appendState) {
                    is LoadState.Error -> {
                        // A failed next page leaves the list in place and sends the page error
                        // toast, with its refresh label, as a one-off effect.
                        eventChannel.setValue(
                            AppEffect.ShowPageErrorToast(
                                StringValue.Res(R.string.common_error_load_page),
                                StringValue.Res(R.string.common_refresh)
                            )
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Set from the collection info on success. getScreenName uses it when the arguments carry no
     * screen name.
     */
    private var collectionTitle: String? = null
    /**
     * The collection slug, null until the info loads. It is passed as developerSlug when sharing
     * and as the analytics product slug.
     */
    var collectionCode: String? = null

    fun getScreenName(
    ): ScreenName {
        // Takes the first value available: the screen name from the arguments, then the loaded
        // title passed through translateUseCase.resolve (or the raw title if that returns null),
        // then ScreenName.Collection.
        return arguments.screenName ?: collectionTitle?.let {
            ScreenName.CustomCollection(translateUseCase.resolve(it) ?: it)
        } ?: ScreenName.Collection
    }

    /**
     * The collection info is fetched again only while share is still disabled. The seen-items
     * set is cleared first so the new paging run numbers from scratch.
     */
    fun reload() {
        if (!state.value.isShareEnabled) {
            loadCollectionInfo(arguments)
        }
        loadedItems.clear()
        loadCollection(arguments)
    }

    private var collectionJob: Job? = null

    private fun loadCollection(args: AppsCollectionArguments) {
        // Cancelling the earlier job also stops its collectLatest and drops its cachedIn cache, so
        // a reload or filter change never leaves two paging streams writing to state.
        collectionJob?.cancel()
        collectionJob = viewModelScope.launch {
            // Only the first selected filter is sent; with none selected, the filter is null.
            val filter: AppsFilter? =
                filters?.firstOrNull { it.isSelected }
            collectionUseCase.invoke(
                id = args.id,
                typeName = args.type.name,
                type = args.collectionType,
                filter = filter
            )
                .cachedIn(this)
                .collectLatest { pagingData ->
                    setAppsUiState(pagingData)
                }
        }
    }

    private suspend fun setAppsUiState(pagingData: PagingData<ApplicationDetails>) {
        // Counts new items. It lives for one PagingData, so every page mapped from that PagingData
        // shares it. For example, with isEnumerate set and loadedItems empty, apps A, B and C get
        // refTags 1, 2 and 3.
        var index = 0
        state.update {
            it.copy(
                content = pagingData.map { uiModel ->
                    mutex.withLock {
                        val newItem = with(CatalogItemFactory) { uiModel.toListItem(
                            collectionType = arguments.type,
                            ref = null,
                            // An app seen before keeps its place, a new one takes the next number
                            refTag = if (arguments.isEnumerate) {
                                loadedItems.indexOfFirst { item -> item.id == uiModel.id }
                                    .takeIf { found -> found != -1 }
                                    ?.plus(PLUS_ONE_POSITION)?.toString()
                                    ?: (++index).toString()
                            } else {
                                null
                            }
                        ) }
                        // The add comes after the lookup, so an app never finds itself.
                        loadedItems.add(uiModel)
                        newItem
                    }
                },
                filters = filters?.map { filter -> AppsFilterItem(filter) },
                warningContent = null
            )
        }
    }

    private fun loadCollectionInfo(args: AppsCollectionArguments) {
        viewModelScope.launch {
            // The lock is held across the network call, so item mapping waits until the info
            // arrives or fails.
            mutex.withLock {
                collectionInfoUseCase.getAppsCollectionInfo(args.id, args.collectionType)
                    .onSuccess { collection ->
                        collectionTitle = collection.title
                        collectionCode = collection.slug

                        // Share is enabled only here, and that is also what stops reload from
                        // fetching the info again.
                        updateHeader(collection.title, collection.text, isShareEnabled = true)
                    }.onFailure {
                        // A failed info request shows the same warnings as a failed page refresh.
                        processPagingError(Result.failure(it))
                    }
            }
        }
    }

    /**
     * The tapped filter becomes the only selected one (tapped while selected, none is), and the
     * apps load again under it.
     */
    fun onFilterClicked(item: AppsFilterItem) {
        // Names are the match key: every filter whose name equals the tapped one gets the new
        // state. For example, with X selected, tapping Y selects only Y.
        filters = filters?.map { it.withSelection(it.name == item.filter.name && !item.filter.isSelected) }
        reload()
    }

    fun onShowAplusPromoClick() = eventChannel.setValue(AppEffect.OpenAPlusPromoPage)

    /**
     * Each click effect carries the current screen name, so it uses the loaded title once the info
     * has arrived.
     */
    fun onShowLoginClicked(action: PostLoginAction) =
        eventChannel.setValue(AppEffect.ShowAskLoginDialog(AskLoginDialogArguments(action, getScreenName())))

    fun onAppItemClicked(appInfo: AppInfo) =
        eventChannel.setValue(AppEffect.OpenAppPage(appInfo.toDetailsArguments(getScreenName())))

    fun onShareClicked() {
        viewModelScope.launch {
            shareCollectionLink(true)
        }
    }

    /**
     * The header appears only for a non-blank description. The share footer is always set, and
     * isShareEnabled tells whether sharing is ready.
     */
    fun updateHeader(title: String, description: String?, isShareEnabled: Boolean) {
        state.update {
            it.copy(
                title = title,
                header = description?.takeIf { body -> body.isNotBlank() }?.let { validDescription ->
                    HeaderItem(
                        PlainTextButtonType(
                            StringValue.Str(validDescription)
                        ),
                        DimenSpec.DimenSpecZeroThree.instance
                    )
                },
                footer = FooterButtonItem(
                    type = CollectionFooterButtonType(
                        StringValue.Res(R.string.common_share_collection)
                    ),
                    padding = DimenSpec.DimenSpecSmallTwo.instance
                ),
                isShareEnabled = isShareEnabled
            )
        }
    }

    private suspend fun shareCollectionLink(isLinkOnly: Boolean) {
        val args = arguments
        // The share effects bracket the request: ShowShareLoading comes first and ShowShareIcon
        // last on every path that returns normally.
        eventChannel.setValue(AppEffect.ShowShareLoading)
        val result = runCatching {
            // The title comes from the current state and the slug from collectionCode, so both
            // hold whatever the header and the info load have set so far.
            deeplinkUseCase.generateAppsCollectionDeeplink(
                collectionId = args.id,
                collectionName = stateFlow.value.title,
                collectionType = args.collectionType.value,
                shortened = isLinkOnly,
                developerSlug = collectionCode,
                isEnumerate = args.isEnumerate,
                filtersType = args.filters?.type
            )
        }
        // A thrown error and a null link both end in NotifyGenerateLinkError; only a non-null link
        // is shared.
        if (result.isFailure)
            eventChannel.setValue(AppEffect.NotifyGenerateLinkError)
        if (result.isSuccess) {
            result.getOrNull()?.let { link ->
                eventChannel.setValue(
                    AppEffect.ShareCollection(link, stateFlow.value.title)
                )
            } ?: eventChannel.setValue(AppEffect.NotifyGenerateLinkError)
        }
        eventChannel.setValue(AppEffect.ShowShareIcon)
    }

    private companion object {
        /**
         * Turns the zero-based index in loadedItems into a one-based refTag.
         */
        private const val PLUS_ONE_POSITION = 1
        /**
         * The number of skeleton rows shown while a load runs with an empty list.
         */
        private const val FIXED_SKELETON_ITEMS_COUNT = 10
    }

    /**
     * This block runs after the property initializers above it, so collectionJob and
     * collectionTitle already exist when the loads set them. If it were placed earlier, their null
     * initializers would run afterwards and wipe those values.
     */
    init {
        // The header from the arguments shows at once with share disabled, until a successful info
        // load replaces it.
        if (arguments.title != null) updateHeader(arguments.title, arguments.description, false)
        loadCollectionInfo(arguments)
        loadCollection(arguments)

        viewModelScope.launch {
            // The screen name and collectionCode are read when this coroutine runs, so the event
            // depends on whether the info has loaded by then.
            val screenName = getScreenName()
            // The screen event has no slot for the filter name, so it carries the screen and the
            // product only.
            showScreenUseCase.showScreen(
                screenName = screenName,
                product = arguments.productId?.takeIf { it.isNotBlank() }
                    ?.let { productId ->
                        arguments.productTitle?.takeIf { it.isNotBlank() }?.let { productTitle ->
                            AnalyticsProduct(
                                id = productId,
                                name = productTitle,
                                slug = collectionCode
                            )
                        }
                    }
            )
        }
    }
    /**
     * handleResponse chooses the callback: the no-network case shows NoInternetError and other
     * errors show LoadingError. Both go through setWarningContent, so the list and skeletons are
     * cleared.
     */
    private suspend fun processPagingError(result: Result<Any?>) {
        result.handleResponse(
            onError = {
                setWarningContent(LoadingError)
            },
            onNoNetwork = {
                setWarningContent(NoInternetError)
                true
            }
        )
    }
}

/*
 * Turns the latest query, categories, popular apps, search results and filter into one
 * SearchUiState for the search screen, picking a layout by query kind: home, brief or full. Each
 * branch checks the resource states in a fixed order, so an error wins over data, data wins over
 * loading, and loading shimmers appear only when no data is present. Non-empty result lists are
 * reported to analytics once per list instance, tracked in the combiner's own field. Helpers such
 * as errorState, buildAppItems and createAppItem resolve against the view model through with.
 */
package ru.jalnotro.main.feature.search.presentation

import app.action.AnalyticsEventFactory
import app.collection.CornerSpec.CornerSpecSmall
import app.collection.MarginSpec.MarginSpecTwo
import design.ShimmerType.ShimmerAppInfo
import design.ShimmerType.ShimmerAppInfoBrief
import design.ShimmerType.ShimmerCategories
import design.ShimmerType.ShimmerScreenshotsMedium
import mediamap.toMediaMetadata
import app.model4.ApplicationDetails
import app.model4.Resource
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.Category
import ru.jalnotro.core.domain.entity.SearchFilter
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.main.common.presentation.adapter.ScreenshotsCollectionItem
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.common.presentation.entity.AppItemType
import ru.jalnotro.main.feature.search.presentation.adapter.CategoriesItem
import ru.jalnotro.main.feature.search.presentation.adapter.SearchItem
import ru.jalnotro.main.feature.search.presentation.entity.EnterMoreLetters
import app.presentation.command.SearchUiState

internal class SearchStateCombiner(private val viewModel: SearchViewModel) {

    /**
     * Last result list instance sent to analytics; it starts null, which never matches, because
     * recordFound is only called with non-empty data.
     */
    private var recordedResults: List<ApplicationDetails>? = null

    /**
     * Records a search that found apps once for each new result list, not again for emissions
     * caused by changes to categories, popular apps or the filter.
     */
    private suspend fun recordFound(data: List<ApplicationDetails>?) {
        // This compares identity, not equality: re-emitting the same list instance is skipped,
        // while a new list with identical apps is recorded again as a fresh search.
        if (data === recordedResults) return
        recordedResults = data
        // Sends a SEARCH event with a fixed result value; the query text is read from
        // viewModel.query's current value, not from the query passed to invoke.
        recordEventUseCase(
            AnalyticsEventFactory.createEvent(
                name = AnalyticsEventName.SEARCH,
                result = "naideno",
                searchQuery = viewModel.query.value.text,
            )
        )
    }

    /**
     * Parameter order must match the flow order in SearchStateLoop's combine call: query,
     * categories, popular, results, filter.
     */
    suspend operator fun invoke(
        query: SearchQuery,
        categories: Resource<List<Category>>,
        popular: Resource<List<ApplicationDetails>>,
        results: Resource<List<ApplicationDetails>>,
        filter: SearchFilter,
    ): SearchUiState = with(viewModel) { when (query) {
        is SearchQuery.Home -> {
            // The full-page error appears only when both home sources failed; if only one fails,
            // the other still fills its sections, and an error that still carries data can still
            // show items.
            if (categories is Resource.Error && popular is Resource.Error) {
                errorState(null, false, categories.error, popular.error)
            } else {
                buildList {
                    val catData = categories.data
                    val catLoading = categories is Resource.Loading
                    // Data takes priority over loading, so a Loading resource that still holds
                    // categories shows real rows; with neither data nor loading, no category items
                    // are added.
                    buildList {
                        when {
                            // Up to three rows of three categories each
                            !catData.isNullOrEmpty() -> {
                                // Rows take indexes 0 to 2, 3 to 5 and 6 to 8, so seven categories
                                // give rows of 3, 3 and 1, and anything past index 8 is not shown;
                                // empty rows are skipped, so two categories yield only row 1.
                                listOfNotNull(
                                    catData.getOrNull(0),
                                    catData.getOrNull(1),
                                    catData.getOrNull(2)
                                ).takeIf { it.isNotEmpty() }?.let {
                                    add(CategoriesItem(1, it))
                                }
                                listOfNotNull(
                                    catData.getOrNull(3),
                                    catData.getOrNull(4),
                                    catData.getOrNull(5)
                                ).takeIf { it.isNotEmpty() }?.let {
                                    add(CategoriesItem(2, it))
                                }
                                listOfNotNull(
                                    catData.getOrNull(6),
                                    catData.getOrNull(7),
                                    catData.getOrNull(8)
                                ).takeIf { it.isNotEmpty() }?.let {
                                    add(CategoriesItem(3, it))
                                }
                            }
                            // Three category shimmer placeholders, each with its own id, stand in
                            // for the three possible rows.
                            catLoading -> {
                                add(
                                    ShimmerItem(
                                        ShimmerCategories,
                                        "cat1"
                                    )
                                )
                                add(
                                    ShimmerItem(
                                        ShimmerCategories,
                                        "cat2"
                                    )
                                )
                                add(
                                    ShimmerItem(
                                        ShimmerCategories,
                                        "cat3"
                                    )
                                )
                            }
                        }
                    }.let { addAll(it) }
                    val popularData = popular.data
                    val isPopularLoading = popular is Resource.Loading
                    // Games are added before applications; both calls use the same popular data
                    // and loading flag and differ only in the application type.
                    buildAppItems(isPopularLoading, popularData, ApplicationType.Game).let {
                        addAll(it)
                    }
                    buildAppItems(isPopularLoading, popularData, ApplicationType.Application).let {
                        addAll(it)
                    }
                }.let { collectionItems ->
                    SearchUiState(collectionItems = collectionItems)
                }
            }
        }

        is SearchQuery.Brief -> {
            val searchText = query.text
            // Error is checked first, so a failed search shows the error state regardless of any
            // data the resource carries.
            if (results is Resource.Error) {
                errorState(null, true, results.error)
            } else if (!results.data.isNullOrEmpty()) {
                // This check comes before the loading check, so a Loading resource that still
                // holds results shows them instead of shimmers.
                recordFound(results.data)
                buildList {
                    // The search field item heads the list, followed by one brief app item per
                    // result in result order.
                    add(SearchItem(searchText))
                    results.data?.forEach { app ->
                        add(createAppItem(app, AppItemType.Brief))
                    }
                }.let { collectionItems ->
                    SearchUiState(
                        collectionItems = collectionItems,
                        isFiltered = true,
                    )
                }
            } else if (results is Resource.Data && results.data.isEmpty()) {
                // An empty result triggers loadSearchCollection and replaces the list with
                // nothing-found items; collectionItems is set to null rather than to an empty
                // list.
                loadSearchCollection()
                SearchUiState(
                    collectionItems = null,
                    // Queries not yet in the search history are reported as errors
                    nothingFoundItems = nothingFoundItems(
                        isError = viewModel.query.value.text !in searchHistory
                    ),
                    isFiltered = true,
                )
            } else if (results is Resource.Loading && results.data.isNullOrEmpty()) {
                // While the first results load and no data exists, the search item is followed by
                // five brief-app shimmers with distinct ids.
                listOfNotNull(
                    SearchItem(searchText),
                    ShimmerItem(ShimmerAppInfoBrief, "app1"),
                    ShimmerItem(ShimmerAppInfoBrief, "app2"),
                    ShimmerItem(ShimmerAppInfoBrief, "app3"),
                    ShimmerItem(ShimmerAppInfoBrief, "app4"),
                    ShimmerItem(ShimmerAppInfoBrief, "app5"),
                ).let { collectionItems ->
                    SearchUiState(
                        collectionItems = collectionItems,
                        isFiltered = true,
                    )
                }
            } else if (results is Resource.Empty && searchText.length < 3) {
                // Queries shorter than three characters show only the search item and the
                // EnterMoreLetters action; for example, a two-letter query such as "ab" lands here
                // when the results are Empty.
                SearchUiState(
                    collectionItems = listOfNotNull(
                        SearchItem(searchText)
                    ),
                    actionState = EnterMoreLetters,
                    isFiltered = true,
                )
            } else {
                // Remaining cases, such as Empty results with three or more characters, produce a
                // bare filtered state with no items.
                SearchUiState(isFiltered = true)
            }
        }

        is SearchQuery.Full -> {
            if (results is Resource.Error) {
                // Unlike the home and brief branches, the error state receives the current filter
                // here.
                errorState(filter, true, results.error)
            } else if (!results.data.isNullOrEmpty()) {
                recordFound(results.data)
                buildList {
                    // Each app item is followed by its own screenshots row; screenshots that do
                    // not convert to media metadata are dropped, and when none remain the row is
                    // left out.
                    results.data?.forEach { app ->
                        add(createAppItem(app, AppItemType.Full))
                        app.screenshots?.mapNotNull {
                            it.toMediaMetadata()
                        }?.takeIf {
                            it.isNotEmpty()
                        }?.let { screenshots ->
                            add(
                                ScreenshotsCollectionItem(
                                    id = app.id,
                                    screenshots = screenshots,
                                    cornerSpec = CornerSpecSmall,
                                    marginSpec = MarginSpecTwo,
                                )
                            )
                        }
                    }
                }.let { collectionItems ->
                    SearchUiState(
                        collectionItems = collectionItems,
                        isFiltered = true,
                        filterChips = filterChips(filter),
                    )
                }
            } else if (results is Resource.Data && results.data.isEmpty()) {
                // Same nothing-found handling as the brief branch, with filter chips added; every
                // non-error full-query state carries chips for the current filter.
                loadSearchCollection()
                SearchUiState(
                    collectionItems = null,
                    nothingFoundItems = nothingFoundItems(
                        isError = searchHistory.contains(viewModel.query.value.text)
                                .not()
                    ),
                    isFiltered = true,
                    filterChips = filterChips(filter),
                )
            } else if (results is Resource.Loading && results.data.isNullOrEmpty()) {
                // Three alternating app and screenshot shimmers mirror the loaded layout of an app
                // item followed by its screenshots row.
                listOf(
                    ShimmerItem(ShimmerAppInfo, "app1"),
                    ShimmerItem(ShimmerScreenshotsMedium, "scr1"),
                    ShimmerItem(ShimmerAppInfo, "app2"),
                    ShimmerItem(ShimmerScreenshotsMedium, "scr2"),
                    ShimmerItem(ShimmerAppInfo, "app3"),
                    ShimmerItem(ShimmerScreenshotsMedium, "scr3"),
                ).let { collectionItems ->
                    SearchUiState(
                        collectionItems = collectionItems,
                        isFiltered = true,
                        filterChips = filterChips(filter),
                    )
                }
            } else {
                // Fallback, for example for Empty results: it keeps the filter chips but shows no
                // items.
                SearchUiState(
                    isFiltered = true,
                    filterChips = filterChips(filter),
                )
            }
        }
    } }
}

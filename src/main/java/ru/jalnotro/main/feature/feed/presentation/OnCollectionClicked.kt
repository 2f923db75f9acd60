/*
 * Handles a tap on a stories collection. It saves the entity as seen, marks it seen inside the
 * current feed state, then navigates to the apps collection screen. Only
 * FeedPageCollectionsAppItem rows are rebuilt; every other adapter item passes through unchanged.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.domain.price.setValue
import app.catalog.order.FeedItem
import app.catalog.order.NavigationEvent
import kotlinx.coroutines.flow.update
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments
import ru.jalnotro.main.feature.feed.presentation.adapter.StoriesAppItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageCollectionsAppItem
import app.model4.StoriesEntity

suspend fun onCollectionClicked(model: FeedViewModel, entity: StoriesEntity) {
    // Saves the seen mark to storage, in addition to the in-memory state change below.
    model.seenStoriesUseCase.seenStoriesStorage.save(entity)
    // If content is null, it stays null.
    model.feedState.update { state ->
        state.copyWithContent(
            content = state.content?.map { adapterItem ->
                when (adapterItem) {
                    is FeedPageCollectionsAppItem -> {
                        val feedPage = adapterItem.page
                        FeedPageCollectionsAppItem(
                            itemId = adapterItem.itemId,
                            page = FeedItem.CollectionsApp(
                                title = feedPage.title,
                                items = feedPage.items.map { storiesAppItem ->
                                    val storiesEntity = storiesAppItem.page
                                    // Matching is by info.id, and the OR keeps stories that were
                                    // already seen marked as seen. For example, tapping id 7 marks
                                    // story 7 seen, and an already seen story 3 stays seen.
                                    val isSeen = storiesEntity.info.id == entity.info.id ||
                                            storiesEntity.isSeen
                                    StoriesAppItem(
                                        itemId = storiesAppItem.itemId,
                                        page = storiesEntity.copy(isSeen = isSeen)
                                    )
                                },
                            )
                        )
                    }

                    else -> adapterItem
                }
            }
        )
    }
    // Falls back to the raw title when the resolver returns null. The resolved name is used only
    // in the screen name; the arguments keep the raw title.
    val filterName =
        model.customCollectionNameResolver.resolve(entity.info.title) ?: entity.info.title
    val screen = ScreenName.CustomCollection(categoryName = filterName)
    val arguments = AppsCollectionArguments(
        id = entity.id,
        screenName = screen,
        filterName = "lenta",
        title = entity.info.title,
        type = entity.type,
    )
    model.navigationEvents setValue NavigationEvent.ShowAppsCollection(arguments)
}

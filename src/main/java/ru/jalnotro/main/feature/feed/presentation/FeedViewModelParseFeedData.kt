package ru.jalnotro.main.feature.feed.presentation

import app.callbacks3.AdapterItem
import app.catalog.order.FeedItem
import app.domain.product.FeedContentCategories
import app.domain.product.FeedContentCollections
import app.domain.product.FeedData
import app.catalog.order.FeedUiState
import kotlinx.coroutines.flow.update
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageCollectionsAppItem
import ru.jalnotro.main.feature.feed.presentation.adapter.StoriesAppItem
import ru.jalnotro.main.feature.feed.presentation.adapter.genre.FeedCategoryCollectionItem

/**
 * Shows [feedData] as the feed's items, in the feed's order, with no error. Collections keep the
 * seen flag from the seen-stories storage.
 */
suspend fun applyFeedData(model: FeedViewModel, feedData: FeedData) {
    val stories = feedData.content.filterIsInstance<FeedContentCollections>().flatMap { it.stories }
    val seenIds = model.seenStoriesUseCase.seenStoriesStorage
        .saveAll(ArrayList(stories.map { it.info.id to it.updatedAt }))
    val items = feedData.content.mapIndexedNotNull { index, content ->
        when (content) {
            is FeedContentCategories -> FeedCategoryCollectionItem(content.title, content.categories)
            is FeedContentCollections -> FeedPageCollectionsAppItem(
                itemId = "collections$index",
                page = FeedItem.CollectionsApp(
                    title = content.title,
                    items = content.stories.map { story ->
                        StoriesAppItem(story.id, story.copy(isSeen = story.info.id in seenIds))
                    }
                )
            )
            else -> null
        }
    }
    model.feedState.update { FeedUiState(content = items) }
}

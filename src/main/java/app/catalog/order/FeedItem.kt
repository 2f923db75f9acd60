/*
 * Models each kind of catalog feed entry as a sealed hierarchy, so a when over FeedItem can cover
 * every variant without an else branch. Variants pass id, category and title by overriding the
 * base properties, and any they omit keep the base defaults. AppsCollection uses its title as the
 * default for id, so two collections with the same title get the same id.
 */
package app.catalog.order

import app.model4.ApplicationDetails
import composeitem.CatalogItem
import ru.jalnotro.core.presentation.entity.MediaMetadata
import ru.jalnotro.main.feature.feed.presentation.adapter.StoriesAppItem

sealed class FeedItem{
    // Items that don't override these report an empty string
    open val id: String = ""
    open val category: String = ""
    open val title: String = ""

    data class RecommendationCollection( //блоки рекомендаций
        override val id: String,
        override val title: String,
        val description: String?,
        val items: List<CatalogItem>
    ) : FeedItem()

    data class App( //приложениях.
        override val id : String,
        override val category : String,
        override val title : String,
        val application : ApplicationDetails,
        val filter : String?,
        val description : String?,
        val cover : MediaMetadata?,
        val screenshots : List<MediaMetadata>?,
        val promoTitle : String?
    ) : FeedItem()

    /**
     * Overrides only title, so id and category keep the base defaults and any two CollectionsApp
     * items report equal ids.
     */
    data class CollectionsApp( //группах приложений
        override val title : String,
        val items : List<StoriesAppItem>
    ) : FeedItem()

    /**
     * Unlike App, description, screenshots and promoTitle default to null and may be omitted,
     * while cover and videoUrl must still be passed, even as null.
     */
    data class GameWaveApp(
        override val id : String,
        override val category : String,
        override val title : String,
        val application : ApplicationDetails,
        val description: String? = null,
        val cover: MediaMetadata?,
        val screenshots: List<MediaMetadata>? = null,
        val promoTitle: String? = null,
        val videoUrl: String?
    ) : FeedItem()

    data class Article( //статьях редакции
        override val id : String,
        override val category : String,
        override val title : String,
        val description : String?,
        val cover : MediaMetadata?,
        val application : ApplicationDetails,
        val filter : String?
    ) : FeedItem()

    /**
     * Cover is a plain String here, not MediaMetadata.
     */
    data class PromoTopical( //тематической подборке.
        override val id : String,
        override val category : String,
        override val title : String,
        val description : String?,
        val cover: String,
        val appIcon: String? = null
    ) : FeedItem()

    /**
     * isSeen is part of data class equality, so copy(isSeen = true) gives an item that is not
     * equal to the original.
     */
    data class Promo( //рекламном блоке.
        override val id: String,
        override val category: String,
        override val title: String,
        val description: String?,
        val cover: MediaMetadata?,
        val isSeen : Boolean
    ) : FeedItem()

    /**
     * One page of apps per filter (an app type or a category); its id is its title.
     */
    data class AppsCollection( //подборку приложений.
        override val title: String,
        val apps: List<FilterAppsItem>,
        val filter: String?,
        override val id: String = title,
    ) : FeedItem()
}

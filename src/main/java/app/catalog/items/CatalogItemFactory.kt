/*
 * Builds the items given to catalog list adapters: shimmer placeholders shown while content loads,
 * and real rows made from ApplicationDetails. buildFilteredSkeleton calls buildSkeletonRows, which
 * repeats buildSkeletonWithHeaders(4), so the skeleton is a stack of header-led blocks.
 * Placeholder ids come from IdGenerator with a prefix and the item's index within its own block.
 */
package app.catalog.items

import app.callbacks3.AdapterItem
import app.collection.CornerSpec
import app.collection.MarginSpec
import app.collection.ShimmerLayoutSpec
import app.mapper2.toAppInfo
import app.menu.IdGenerator
import app.model4.ApplicationDetails
import mediamap.toMediaMetadata
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.presentation.entity.MediaMetadata
import ru.jalnotro.main.common.presentation.adapter.AppItem
import ru.jalnotro.main.common.presentation.adapter.AppScreenshotsItem
import ru.jalnotro.main.common.presentation.adapter.ScreenshotsCollectionItem
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem

object CatalogItemFactory {

    /**
     * Because i never reaches count, i % count is zero only at i = 0. So count 3 gives a header
     * then two category shimmers, and count 0 gives an empty list.
     */
    fun buildSkeletonItems(count: Int): ArrayList<ShimmerItem> {
        val list = ArrayList<ShimmerItem>(count)
        for (i in 0 until count) {
            list.add(
                if (i % count == 0) {
                    ShimmerItem(ShimmerLayoutSpec.ShimmerHeader.instance, IdGenerator.generate("header", i))
                } else {
                    ShimmerItem(ShimmerLayoutSpec.ShimmerFeedCategories.instance, IdGenerator.generate("app", i))
                }
            )
        }
        return list
    }

    /**
     * Only Applications gets plain app info shimmers, and every other catalog type gets
     * app-with-screenshots shimmers under the scr1 prefix.
     */
    fun buildSkeletonItemsOfType(type: CatalogType, count: Int): ArrayList<ShimmerItem> {
        val list = ArrayList<ShimmerItem>(count)
        for (i in 0 until count) {
            list.add(
                when (type) {
                    CatalogType.Applications ->
                        ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance, IdGenerator.generate("app", i))
                    else ->
                        ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfoScreenshots.instance, IdGenerator.generate("scr1", i))
                }
            )
        }
        return list
    }

    /**
     * This uses the same header-first rule as buildSkeletonItems, but the rows after the header
     * are app info shimmers.
     */
    fun buildSkeletonWithHeaders(count: Int): ArrayList<ShimmerItem> {
        val list = ArrayList<ShimmerItem>(count)
        for (i in 0 until count) {
            list.add(
                if (i % count == 0) {
                    ShimmerItem(ShimmerLayoutSpec.ShimmerHeader.instance, IdGenerator.generate("header", i))
                } else {
                    ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance, IdGenerator.generate("app", i))
                }
            )
        }
        return list
    }

    /**
     * Each of the count blocks holds 4 items, so count 2 yields 8 shimmers: header, app, app, app,
     * twice.
     */
    fun buildSkeletonRows(count: Int): List<ShimmerItem> =
        List(count) { buildSkeletonWithHeaders(4) }.flatten()

    /**
     * Six blocks give 24 shimmers, and the filter shimmer inserted at index 0 makes 25, with the
     * filters on top.
     */
    fun buildFilteredSkeleton(): List<ShimmerItem> {
        val list = buildSkeletonRows(6).toMutableList()
        list.add(0, ShimmerItem(ShimmerLayoutSpec.ShimmerFilters.instance, "Filters"))
        return list
    }

    /**
     * Applications rows become a bare AppItem that keeps refTag, while other types wrap the
     * AppItem, with refTag dropped, in an AppScreenshotsItem.
     */
    fun ApplicationDetails.toListItem(
        collectionType: CatalogType,
        ref: String?,
        refTag: String?
    ): AdapterItem =
        if (collectionType == CatalogType.Applications) {
            AppItem(toAppInfo(), ref, refTag)
        } else {
            // Screenshots that toMediaMetadata maps to null are dropped. If none remain, or
            // screenshots is null, the screenshots part is null, and otherwise it is keyed by the
            // app id.
            AppScreenshotsItem(
                appItem = AppItem(toAppInfo(), ref, null),
                screenshotsCollectionItem = screenshots
                    ?.mapNotNullTo(ArrayList<MediaMetadata>()) { it.toMediaMetadata() }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { arrayList ->
                        ScreenshotsCollectionItem(
                            screenshotsItemId = id,
                            screenshots = arrayList,
                            screenshotSize = CornerSpec.CornerSpecSmall.instance,
                            margins = MarginSpec.MarginSpecTwo.instance
                        )
                    }
            )
        }
}

/*
 * One click listener shared by two kinds of holder. The type field selects which kind it serves.
 * Each branch casts the holder and the data to the classes that branch expects. The caller must
 * therefore pair type with a matching holder and matching data.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.View
import app.callbacks3.DelegateViewHolder
import app.catalog.order.FeedItem
import ru.jalnotro.core.domain.entity.Category
import ru.jalnotro.main.feature.search.presentation.adapter.CategoryViewHolder

// Shared listener: type 0 handles an apps collection click, any other type a category click.
class ItemClickListener2(
    val holder: DelegateViewHolder,
    val data: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // If the holder or data does not match type 0, the cast throws ClassCastException
                // when the click happens.
                val collectionHolder = holder as FeedPageAppsCollectionViewHolder
                val page = data as FeedItem.AppsCollection
                val section = collectionHolder.section
                // When the holder has no section, the click does nothing.
                if (section != null) {
                    collectionHolder.onMoreClick(section, page.title)
                }
            }
            else -> {
                // Any type other than 0 lands here. The holder must be a CategoryViewHolder and
                // the data a Category.
                val categoryHolder = holder as CategoryViewHolder
                val category = data as Category
                categoryHolder.onCategoryClick(category)
            }
        }
    }
}

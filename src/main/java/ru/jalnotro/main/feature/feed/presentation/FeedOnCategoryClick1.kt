/*
 * Forwards a clicked category to the feed view model's onCategoryClick, packaged as a one-argument
 * function object.
 */
package ru.jalnotro.main.feature.feed.presentation

import ru.jalnotro.core.domain.entity.Category

internal class FeedOnCategoryClick1(private val model: FeedViewModel): Function1<Category, Unit> {

    override fun invoke(category: Category) {
        model.onCategoryClick(category)
    }


}

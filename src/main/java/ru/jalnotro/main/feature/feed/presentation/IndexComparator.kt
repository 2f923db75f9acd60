/*
 * Orders promos by isSeen; because false sorts before true, unseen promos come first.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.catalog.order.FeedItem

class IndexComparator : Comparator<FeedItem.Promo> {
    override fun compare(promo1: FeedItem.Promo, promo2: FeedItem.Promo): Int =
        compareValues(promo1.isSeen, promo2.isSeen)
}

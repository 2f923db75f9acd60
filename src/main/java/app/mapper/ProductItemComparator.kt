/*
 * Orders feed page sections ascending by position; compareValues puts nulls first if positions can
 * be null.
 */
package app.mapper

import app.domain.product.FeedPageSection

internal class ProductItemComparator() : Comparator<FeedPageSection> {

    override fun compare(o1: FeedPageSection, o2: FeedPageSection): Int {
        return compareValues(o1.position, o2.position)
    }

}

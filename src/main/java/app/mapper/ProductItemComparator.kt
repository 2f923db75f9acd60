package app.mapper

import app.domain.product.PageSection

internal class ProductItemComparator() : Comparator<PageSection> {

    /**
     * Ascending by position. sortedWith is stable, so equal positions keep input order.
     */
    override fun compare(o1: PageSection, o2: PageSection): Int {
        return compareValues(o1.position, o2.position)
    }

}

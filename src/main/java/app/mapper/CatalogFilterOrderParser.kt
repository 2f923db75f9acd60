/*
 * Parses a dotted order string into a CatalogFilterOrder by matching each half exactly against the
 * values of the entries in OrderEnums, and returns null on any mismatch.
 */
package app.mapper

import ru.jalnotro.core.domain.entity.CatalogFilterOrder

fun String.parseOrder(): CatalogFilterOrder? {

    // A string with no dot, or with more than one, splits into a count other than 2 and is
    // rejected.
    val orderStrings = split('.')

    // Expected format: "<field>.<direction>"
    if (orderStrings.size != 2) {
        return null
    }

    val orderField = OrderEnums.orderFields.firstOrNull { it.value == orderStrings[0] }
    val orderDirection = OrderEnums.orderDirections.firstOrNull { it.value == orderStrings[1] }

    return if (orderField != null && orderDirection != null) {
        CatalogFilterOrder(
            field = orderField,
            direction = orderDirection,
        )
    } else {
        null
    }

}

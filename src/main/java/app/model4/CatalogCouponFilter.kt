/*
 * Coupon catalog filter that holds only an ordering criterion.
 */
package app.model4

import ru.jalnotro.core.presentation.entity.AppsFilter

data class CatalogCouponFilter(
    val orderBy: AppsFilter,
)

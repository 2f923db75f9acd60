/*
 * Maps an AppInfo to an AnalyticsProduct, keeping id and slug and sending packageName as the
 * product name.
 */
package ru.jalnotro.core.utils.extensions

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.app.AppInfo

fun AppInfo.toAnalyticsProduct(): AnalyticsProduct = AnalyticsProduct(
    id = id,
    name = packageName,
    slug = slug
)

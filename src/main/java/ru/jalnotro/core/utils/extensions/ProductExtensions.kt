/*
 * Maps ApplicationDetails to an AnalyticsProduct, keeping id and slug and sending packageName as
 * the name.
 */
package ru.jalnotro.core.utils.extensions

import app.model4.ApplicationDetails
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

fun ApplicationDetails.toAnalyticsProduct(): AnalyticsProduct = AnalyticsProduct(
    id = id,
    name = packageName,
    slug = slug
)

/*
 * Records a details screen view with an analytics context built from the arguments. A missing name
 * is sent as an empty string.
 */
package ru.jalnotro.main.feature.details.presentation

import ru.jalnotro.core.domain.entity.analytics.AnalyticsContext
import ru.jalnotro.core.entity.ScreenName

internal suspend fun DetailsViewModel.logScreenShow() {
    val context = AnalyticsContext(arguments.id, arguments.name.orEmpty(), arguments.source)
    recordShowScreenUseCase(ScreenName.Details, context)
}

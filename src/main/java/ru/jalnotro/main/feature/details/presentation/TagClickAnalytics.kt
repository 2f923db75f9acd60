/*
 * Records an analytics tap event when a tag on the details screen is clicked. The event uses the
 * same argument-based context as the screen view. Its text is the tag name after translation.
 */
package ru.jalnotro.main.feature.details.presentation

import ru.jalnotro.core.domain.entity.TagInfo
import ru.jalnotro.core.domain.entity.analytics.AnalyticsContext
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.toAnalyticsEvent
import ru.jalnotro.core.domain.usecase.TagUseCase
import ru.jalnotro.core.entity.ScreenName

internal fun DetailsViewModel.trackTagClick(tagInfo: TagInfo) {
    val name = AnalyticsEventName.APP_BUTTON_TAP
    val context = AnalyticsContext(arguments.id, arguments.name.orEmpty(), arguments.source)
    val screenType = ScreenName.Details
    // If the translation gives null, the event text becomes an empty string, so the event is still
    // recorded.
    val tag = TagUseCase.translate(translateStringUseCase, tagInfo.name) ?: ""

    // The fixed category and the "tag" type set tag taps apart from other button taps on this
    // screen.
    val event = name.toAnalyticsEvent(
        context = context,
        screenType = screenType,
        customSessionData = mapOf("category" to "kartochka_prilozheniya"),
        type = "tag",
        text = tag,
    )
    recordEventUseCase(event)
}

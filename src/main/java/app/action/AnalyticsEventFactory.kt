/*
 * Turns an event name plus optional fields into a RawAnalyticsEvent whose options map holds only
 * the fields that were given. The extension function does the work, and AnalyticsEventFactory
 * forwards all its arguments to it unchanged, with the name as first argument.
 */
package app.action

import java.math.BigDecimal
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName

/**
 * Each non-null field becomes a list of key pairs, and listOfNotNull drops the absent ones before
 * flatten and toMap. filterName wins over filterValue; given only filterValue = mapOf("a" to 1,
 * "b" to 2), the filterName option becomes "a=1;b=2".
 */
fun AnalyticsEventName.createEvent(
    product: AnalyticsProduct? = null,
    screenName: ScreenName? = null,
    content: String? = null,
    value: BigDecimal? = null,
    frameworks: List<AnalyticsFramework> = listOf(AnalyticsFramework.YANDEX, AnalyticsFramework.MTS),
    customOptions: Map<String, Any?> = emptyMap(),
    eventLabel: String? = null,
    filterName: String? = null,
    filterValue: Map<String, Any?>? = null
): RawAnalyticsEvent {
    // customOptions is added last, so any of its keys replaces a same-named key built here.
    return RawAnalyticsEvent(
        name = this,
        options = listOfNotNull(
            product?.run { arrayOf("productId" to id, "productName" to this.name, "slug" to (slug ?: "")) }?.toList().orEmpty().asIterable(),
            screenName?.run { listOf("screenName" to path) },
            content?.run { listOf("content" to content) },
            value?.run { listOf("value" to value) },
            eventLabel?.run { listOf("eventLabel" to eventLabel) },
            (filterName ?: filterValue?.entries?.joinToString(";"))?.run { listOf("filterName" to this) },
        )
            .flatten()
            .toMap() + customOptions,
        frameworks = frameworks
    )
}

/** The Kotlin and Java callers' form: the event name comes first. */
object AnalyticsEventFactory {
    @JvmStatic
    fun createEvent(
        name: AnalyticsEventName, product: AnalyticsProduct? = null, screenName: ScreenName? = null,
        content: String? = null, value: BigDecimal? = null,
        frameworks: List<AnalyticsFramework> = listOf(AnalyticsFramework.YANDEX, AnalyticsFramework.MTS),
        customOptions: Map<String, Any?> = emptyMap(), eventLabel: String? = null, filterName: String? = null,
        filterValue: Map<String, Any?>? = null,
    ) = name.createEvent(product, screenName, content, value, frameworks, customOptions, eventLabel, filterName, filterValue)
}

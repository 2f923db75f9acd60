/*
 * Defines the shared shape of an analytics event; each subclass in this package fixes some fields
 * and passes the rest through this constructor.
 */
package analytics.event

import java.math.BigDecimal
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * Fields from state onward default to null, so a subclass passes only those that apply to its
 * event.
 */
abstract class AnalyticsEvent(
    val category: String?,
    val action: String?,
    val label: String?,
    val screenName: String,
    val actionGroup: String,
    val screenKind: String?,
    val state: String? = null,
    val product: AnalyticsProduct? = null,
    val amount: BigDecimal? = null,
    val value: String? = null,
    val params: Map<String, Any>? = null
)

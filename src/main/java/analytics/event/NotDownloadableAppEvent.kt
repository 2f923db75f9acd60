/*
 * Reports that an app on the app card screen could not be downloaded, sent as a rejected
 * non-interaction.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * Screen kind is null, even though most other events on this screen send "screen".
 */
class NotDownloadableAppEvent(product: AnalyticsProduct) : AnalyticsEvent(
    category    = "kartochka_prilozheniya",
    action      = "rejected",
    label       = "nevozmozhno_skachat_v_svyazi_s_nehvatkoi_pamyati",
    screenName  = "/kartochka_prilozheniya",
    actionGroup = "non_interactions",
    screenKind  = null,
    product     = product
)

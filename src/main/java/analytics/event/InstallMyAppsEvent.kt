/*
 * Reports an install button tap in the profile's apps list. Screen kind is a fixed value specific
 * to this list instead of "screen".
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

class InstallMyAppsEvent(product: AnalyticsProduct) : AnalyticsEvent(
    category    = "moi_prilozheniya",
    action      = "button_tap",
    label       = "ustanovit",
    screenName  = "/profil/moi_prilozheniya",
    actionGroup = "interactions",
    screenKind  = "zagruzhennye",
    product     = product
)

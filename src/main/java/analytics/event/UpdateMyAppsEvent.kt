/*
 * Reports an update button tap in the profile's apps list; it matches InstallMyAppsEvent except
 * for the label and screen kind.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

class UpdateMyAppsEvent(product: AnalyticsProduct) : AnalyticsEvent(
    category    = "moi_prilozheniya",
    action      = "button_tap",
    label       = "obnovit",
    screenName  = "/profil/moi_prilozheniya",
    actionGroup = "interactions",
    screenKind  = "obnovleniya",
    product     = product
)

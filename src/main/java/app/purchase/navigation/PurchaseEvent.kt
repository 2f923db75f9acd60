/*
 * A sealed set of purchase events whose only case opens an application's page.
 */
package app.purchase.navigation

import ru.jalnotro.core.domain.entity.PurchaseApplication

sealed interface PurchaseEvent {
    data class OpenAppPage(val application: PurchaseApplication) : PurchaseEvent
}

/*
 * Navigation events for purchase details: go back to the catalog, or open one purchase.
 */
package app.purchase.ui

import ru.jalnotro.main.feature.purchasedetails.presentation.entity.PurchaseDetailsFragmentArguments

sealed interface PurchaseDetailsEvent {
	data object GoToCatalog: PurchaseDetailsEvent
	data class ShowPurchase(val args: PurchaseDetailsFragmentArguments): PurchaseDetailsEvent
}

/*
 * Navigation outcomes of a purchase details screen: open push details with arguments, show the
 * push list, or close.
 */
package action

import ru.jalnotro.main.feature.purchasedetails.presentation.entity.PurchaseDetailsFragmentArguments

sealed interface PurchaseDetailsAction {
    data class ShowPushesDetails(val args: PurchaseDetailsFragmentArguments) : PurchaseDetailsAction

    data object ShowPushesList: PurchaseDetailsAction

    data object Close: PurchaseDetailsAction
}

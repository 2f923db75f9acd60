/*
 * Turns each PurchaseDetailsAction into a NavController call: Close pops the back stack, and the
 * two show actions open the purchase graph at a given destination. The controller is read from the
 * State on every emit, so the newest one is always used.
 */
package ru.jalnotro.main.feature.coupons.promotion.presentation.screen

import action.PurchaseDetailsAction
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector
import app.navigation3.navigateToPurchaseGraph as goToPurchases
import ru.jalnotro.R

internal class NavigationEventCollector(
        private val navigationStateKeeper: State<NavController>
) : FlowCollector<PurchaseDetailsAction> {
    override suspend fun emit(value: PurchaseDetailsAction) {
        when (value) {
            // The boolean that popBackStack returns is ignored.
            PurchaseDetailsAction.Close -> navigationStateKeeper.value.popBackStack()
            is PurchaseDetailsAction.ShowPushesList -> {
                // Opens the purchase graph at the purchases destination without arguments.
                navigationStateKeeper.value.goToPurchases(R.id.purchasesFragment, null)
            }

            is PurchaseDetailsAction.ShowPushesDetails -> {
                // The action's args are put in a Bundle under the "args" key and passed along with
                // the details destination id.
                navigationStateKeeper.value
                        .goToPurchases(R.id.purchaseDetailsFragment, bundleOf("args" to value.args))
            }
        }
    }
}

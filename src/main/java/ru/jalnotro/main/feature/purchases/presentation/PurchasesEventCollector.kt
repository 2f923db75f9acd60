/*
 * Turns purchase-list events into navigation from the purchases fragment. A chosen purchase opens
 * its details screen with the event's arguments, and the catalog event jumps to the home search
 * destination.
 */
package ru.jalnotro.main.feature.purchases.presentation

import androidx.navigation.fragment.findNavController

import app.navigation3.ifOnDestination
import app.purchase.ui.PurchaseDetailsEvent

import kotlinx.coroutines.flow.FlowCollector

import ru.jalnotro.R

class PurchasesEventCollector(private val fragment: PurchasesFragment) :
    FlowCollector<PurchaseDetailsEvent> {

    override suspend fun emit(value: PurchaseDetailsEvent) {
        // Each branch navigates only when ifOnDestination returns a non-null controller for the
        // purchases destination; otherwise the event is dropped.
        when (value) {
            is PurchaseDetailsEvent.ShowPurchase -> fragment.findNavController().ifOnDestination(
                R.id.purchasesFragment
            )?.navigate(
                ActionPurchasesFragmentToPurchaseDetailsFragment(value.args)
            )

            PurchaseDetailsEvent.GoToCatalog -> fragment.findNavController().ifOnDestination(
                R.id.purchasesFragment
            )?.navigate(
                R.id.nav_home_search,
                null,
                null
            )
        }
    }

}

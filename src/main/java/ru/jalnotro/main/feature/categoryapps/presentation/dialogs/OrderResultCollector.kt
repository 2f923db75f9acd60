/*
 * Reacts to dialog events; only `ReturnOrder` has an effect: it stores the order for the previous
 * screen and navigates up.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.dialogs

import androidx.navigation.fragment.findNavController
import app.catalog.events.CatalogFilterEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OrderResultCollector(
    private val dialog: AskAppsOrderDialog
) : FlowCollector<CatalogFilterEvent> {

    override suspend fun emit(value: CatalogFilterEvent) {
        when (value) {
            is CatalogFilterEvent.ReturnOrder -> {
                // Hands the chosen order to the screen below the dialog
                dialog.findNavController().previousBackStackEntry?.savedStateHandle?.set("order_result", value.order)
                // Runs after the result is stored, so the value is in place when the previous
                // screen returns; if there is no previous entry, the order is dropped but the
                // dialog still closes.
                dialog.findNavController().navigateUp()
            }
            else -> return
        }

    }

}

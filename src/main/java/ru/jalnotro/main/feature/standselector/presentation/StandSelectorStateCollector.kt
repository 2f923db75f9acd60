/*
 * Pushes each emitted StandSelectorUIState into the fragment's views by restoring the spinner
 * selection and refilling the three dropdowns with their suggestion lists.
 */
package ru.jalnotro.main.feature.standselector.presentation

import kotlinx.coroutines.flow.FlowCollector
import app.stand.StandSelectorUIState

class StandSelectorStateCollector(
    val fragment: StandSelectorFragment,
) : FlowCollector<StandSelectorUIState> {
    override suspend fun emit(value: StandSelectorUIState) {
        // With no binding, the emitted value is dropped without touching any view.
        val binding = fragment.binding ?: return
        // An INVALID_POSITION keeps the spinner's current selection instead of resetting it.
        if (value.selectedPosition != android.widget.AdapterView.INVALID_POSITION) {
            binding.unitSpinner.setSelection(value.selectedPosition)
        }
        binding.categoryDropdown.setSimpleItems(value.baseUrlSuggestions.toTypedArray())
        binding.typeDropdown.setSimpleItems(value.clientIdSuggestions.toTypedArray())
        binding.sizeDropdown.setSimpleItems(value.redirectUrlSuggestions.toTypedArray())
    }
}

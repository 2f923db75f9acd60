/*
 * Renders each purchase details state on the fragment: it fills the header price, title and icon,
 * then sends the content list to the fragment's adapter.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation

import kotlinx.coroutines.flow.FlowCollector
import app.purchase.PurchaseDetailsUIState as PurchaseDetailsUiState
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.formatPrice

internal class PurchaseDetailsStateCollector(
    private val fragment: PurchaseDetailsFragment,
) : FlowCollector<PurchaseDetailsUiState> {
    override suspend fun emit(value: PurchaseDetailsUiState) {
        // Header updates are skipped when binding is null, but the adapter list below is still
        // submitted.
        fragment.binding?.let { binding ->
            binding.firstText.text =
                fragment.getString(R.string.common_price, value.price.formatPrice(), value.currency)

            binding.secondText.text =
                value.title.resolve(binding.rootLayout.context)

            // A null iconUrl leaves the icon view as it was.
            value.iconUrl?.loadInto(binding.ivIcon)
        }

        fragment.adapter.submitList(value.content)
    }
}

/*
 * Registers a factory under the titled text id that inflates a LabeledTextBinding per row and
 * builds a TitledTextItemViewHolder with the shared onAction callback.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LabeledTextBinding
import app.callbacks3.ViewHolderFactoryBuilder
import app.purchase.navigation.PurchaseEvent
import ru.jalnotro.R

internal fun ViewHolderFactoryBuilder.registerTitledTextItemViewHolder(
    onAction: (PurchaseEvent) -> Unit,
) {
    register(R.id.adapter_id_titled_text) { parent: ViewGroup ->
        TitledTextItemViewHolder(
            LabeledTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onAction,
        )
    }
}

/*
 * Factory for labeled text rows: each call inflates a LabeledTextBinding without attaching it, and
 * every TitledTextItemViewHolder it creates gets the same onAction callback.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LabeledTextBinding
import app.purchase.navigation.PurchaseEvent

internal class TitledTextItemViewHolderFactory(
    private val onAction: (PurchaseEvent) -> Unit,
) : (ViewGroup, LayoutInflater) -> TitledTextItemViewHolder {

    override fun invoke(
        parent: ViewGroup,
        inflater: LayoutInflater,
    ): TitledTextItemViewHolder =
        TitledTextItemViewHolder(
            LabeledTextBinding.inflate(inflater, parent, false),
            onAction,
        )
}

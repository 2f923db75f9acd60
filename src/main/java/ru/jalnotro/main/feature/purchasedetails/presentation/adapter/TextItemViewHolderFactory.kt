/*
 * Stateless factory object: each call inflates a new TextPairBinding, not attached to the parent,
 * and wraps it in a TextItemViewHolder.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TextPairBinding

internal object TextItemViewHolderFactory : (ViewGroup, LayoutInflater) -> TextItemViewHolder {
    override fun invoke(
        parent: ViewGroup,
        inflater: LayoutInflater,
    ): TextItemViewHolder =
        TextItemViewHolder(TextPairBinding.inflate(inflater, parent, false))
}

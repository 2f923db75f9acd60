/*
 * Registers a factory under the text item id that inflates a TextPairBinding per row and wraps it
 * in a TextItemViewHolder; passing false means the parent supplies only layout params.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TextPairBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

internal fun ViewHolderFactoryBuilder.registerTextItemViewHolder() {
    register(R.id.adapter_id_text) { parent: ViewGroup ->
        TextItemViewHolder(
            TextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }
}

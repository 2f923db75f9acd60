/*
 * Registers the QR code row under adapter_id_qr_code, matching QrCodeItem, and builds each holder
 * from an inflated ImageItemBinding and the onQrCodeClick callback.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import app.binding.ImageItemBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerQrCodeViewHolder(
    onQrCodeClick: () -> Unit,
) {
    register(
        R.id.adapter_id_qr_code,
        { parent, inflater ->
            val binding = ImageItemBinding.inflate(
                inflater,
                parent,
                false,
            )
            // Here the callback comes before the binding in the argument order.
            QrCodeItemViewHolder(
                onQrCodeClick,
                binding,
            )
        }
    )
}

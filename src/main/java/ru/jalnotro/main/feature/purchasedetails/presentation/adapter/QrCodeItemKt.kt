package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import databinding.AdapterItemQrCodeBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerQrCodeViewHolder(
    onQrCodeClick: () -> Unit,
) {
    // The id must match the one QrCodeItem passes to AdapterItem. The click callback carries no
    // item data.
    register(
        id = R.id.adapter_id_qr_code,
        onCreate = { parent, inflater ->
            val binding = AdapterItemQrCodeBinding.inflate(
                inflater,
                parent,
                false,
            )
            QrCodeItemViewHolder(
                onQrCodeClick,
                binding,
            )
        }
    )
}

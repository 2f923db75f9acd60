/*
 * Shows the bitmap from a QrCodeItem in the row's image view and sends taps on that image to
 * onQrCodeClick.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import app.binding.ImageItemBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder

internal class QrCodeItemViewHolder(
    val onQrCodeClick: () -> Unit,
    val binding: ImageItemBinding,
) : DelegateViewHolder(binding.rootView) {

    /**
     * Items of any other type are ignored and leave the previous image in place, and payloads are
     * never read.
     */
    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        (item as? QrCodeItem)?.let { qrCodeItem ->
            binding.iconImage.apply {
                setImageBitmap(qrCodeItem.qrCode)
                setOnClickListener { onQrCodeClick() }
            }
        }
    }
}

/*
 * List item for the QR code row under adapter_id_qr_code; the bitmap may be null.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import android.graphics.Bitmap
import app.callbacks3.AdapterItem
import ru.jalnotro.R

internal data class QrCodeItem(
    val qrCode: Bitmap?,
) : AdapterItem(R.id.adapter_id_qr_code)

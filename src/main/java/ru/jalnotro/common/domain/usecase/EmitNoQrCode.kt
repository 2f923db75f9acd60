/*
 * Emits null into a Bitmap flow to signal no QR code.
 */
package ru.jalnotro.common.domain.usecase

import android.graphics.Bitmap
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Bitmap?>.emitNoQrCode(cause: Throwable) {
	emit(null)
}

package ru.jalnotro.common.domain.usecase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.jalnotro.R

/**
 * Draws a QR code as a square bitmap whose side is the qr_size dimension, in pixels.
 */
class EncodeQrCodeUseCaseImpl(
    private val context: Context,
    dispatcher: CoroutineDispatcher,
) {
    private val dispatcher: CoroutineDispatcher = dispatcher

    /**
     * Emits exactly one value. Any encoding failure, such as empty or too long content, becomes
     * null rather than an error.
     */
    operator fun invoke(content: String): Flow<Bitmap?> = flow<Bitmap?> {
        // The bitmap is square, qr_size pixels a side; the matrix holds the code centred in its
        // quiet zone and may be larger, in which case only its first size x size pixels are drawn.
        val size = context.resources.getDimensionPixelSize(R.dimen.qr_size)
        val matrix: BitMatrix = QRCodeWriter().encode(
            content,
            BarcodeFormat.QR_CODE,
            size,
            size,
            mapOf<EncodeHintType, Any>(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L)
        )
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        for (x in 0 until size) {
            for (y in 0 until size) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        emit(bitmap)
    }
        .catch { emit(null) }
        .flowOn(dispatcher)
}

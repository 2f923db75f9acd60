package ru.jalnotro.common.domain.usecase

import android.content.Context
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.jalnotro.R
import dispatchers.DispatcherProvider

/**
 * Builds a square QR matrix whose side is the qr_size dimension, in pixels.
 */
class EncodeQrCodeUseCaseImpl(
    private val context: Context,
    dispatcher: DispatcherProvider,
) {
    private val dispatcher: CoroutineDispatcher = dispatcher

    /**
     * Emits exactly one value. Any encoding failure, such as content too long, becomes null rather
     * than an error.
     */
    operator fun invoke(content: String): Flow<BitMatrix?> = flow<BitMatrix?> {
        emit(
            QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                context.resources.getDimensionPixelSize(R.dimen.qr_size),
                context.resources.getDimensionPixelSize(R.dimen.qr_size),
                emptyMap<EncodeHintType, Any>()
            )
        )
    }
        .catch { emit(null) }
        .flowOn(dispatcher)
}

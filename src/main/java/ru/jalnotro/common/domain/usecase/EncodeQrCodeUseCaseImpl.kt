package ru.jalnotro.common.domain.usecase

import android.content.Context
import android.graphics.Bitmap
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
     * Emits exactly one value. Any encoding failure, such as empty or too long content, becomes null rather
     * than an error.
     */
    operator fun invoke(content: String): Flow<Bitmap?> = flow<Bitmap?> {
        emitQrCode(context, R.dimen.qr_size, content)
    }
        .catch { emitNoQrCode(it) }
        .flowOn(dispatcher)
}

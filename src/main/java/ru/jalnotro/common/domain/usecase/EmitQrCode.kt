package ru.jalnotro.common.domain.usecase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.google.zxing.qrcode.encoder.Encoder
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max
import kotlin.math.min

internal suspend fun FlowCollector<Bitmap?>.emitQrCode(context: Context, dimenSize: Int, content: String) {
	// getDimension gives pixels as a float, truncated here. The bitmap is always square.
	val width: Int = context.resources.getDimension(dimenSize).toInt()
	val height: Int = width
	// An empty content or a negative size throws before any encoding work.
	if (content.isEmpty()) {
		throw IllegalArgumentException("Found empty contents")
	}
	if (width < 0 || height < 0) {
		throw IllegalArgumentException("Requested dimensions are too small: ${width}x$height")
	}
	// Level L is the lowest error-correction level, which keeps the matrix as small as possible
	// for the content.
	val qrCode = Encoder.encode(content, ErrorCorrectionLevel.L)
	val matrix: ByteMatrix = qrCode.matrix ?: throw IllegalStateException()
	val matrixWidth: Int = matrix.width
	val matrixHeight: Int = matrix.height

	// Padding includes both the quiet zone and the extra white pixels to accommodate the requested
	// dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
	// If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
	// handle all the padding from 100x100 (the actual QR) up to 200x160.
	val qrWidth: Int = matrixWidth + 8
	val qrHeight: Int = matrixHeight + 8
	val outputWidth: Int = max(width, qrWidth)
	val outputHeight: Int = max(height, qrHeight)

	val multiple: Int = min(outputWidth / qrWidth, outputHeight / qrHeight)
	// Padding includes both the quiet zone and the extra white pixels to accommodate the requested
	// dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
	// If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
	// handle all the padding from 100x100 (the actual QR) up to 200x160.
	val leftPadding = (outputWidth - matrixWidth * multiple) / 2
	// Centres the code. For the 200x160 example: left = (200 - 25*4) / 2 = 50, top = (160 - 100) /
	// 2 = 30.
	val topPadding = (outputHeight - matrixHeight * multiple) / 2

	// Each row packs 32 pixels per Int, so pixel x sits in word x / 32 at bit x % 32.
	val rowSize: Int = (outputWidth + 31) / 32
	val array = IntArray(rowSize * outputHeight)
	var inputY: Int = 0
	var outputY: Int = topPadding
	while (inputY < matrixHeight) {
		var inputX: Int = 0
		var outputX: Int = leftPadding
		while (inputX < matrixWidth) {
			// Only modules equal to 1 are set; they are drawn black below.
			if (matrix.get(inputX, inputY) == 1.toByte()) {
				// Fill a multiple x multiple block for each dark module
				if (outputY < 0 || outputX < 0) {
					throw IllegalArgumentException("Left and top must be nonnegative")
				}
				if (multiple < 1 || multiple < 1) {
					throw IllegalArgumentException("Height and width must be at least 1")
				}
				val right: Int = multiple + outputX
				val bottom: Int = multiple + outputY
				if (bottom > outputHeight || right > outputWidth) {
					throw IllegalArgumentException("The region must fit inside the matrix")
				}
				for (y in outputY until bottom) {
					val offset: Int = rowSize * y
					for (x in outputX until right) {
						// For example, x = 37 sets bit 5 of the row's second word.
						array[x / 32 + offset] = array[x / 32 + offset] or (1 shl (x and 0x1f))
					}
				}
			}
			inputX++
			outputX += multiple
		}
		inputY++
		outputY += multiple
	}
	// The bitmap has the requested size, so only the first width x height pixels of the matrix are
	// copied.
	val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
	for (x in 0 until width) {
		for (y in 0 until height) {
			// Uses the same word and bit addressing as the fill loop above.
			val color: Int = if ((array[(x shr 5) + y * rowSize] ushr (x and 0x1f) and 1) != 0) {
				Color.BLACK
			} else {
				Color.WHITE
			}
			bitmap.setPixel(x, y, color)
		}
	}
	emit(bitmap)
}

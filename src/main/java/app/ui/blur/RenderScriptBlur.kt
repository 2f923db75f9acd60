/*
 * Blurs bitmaps in place with RenderScript's intrinsic blur and draws them onto a canvas. The
 * RenderScript context and blur script are created once per instance. Each blur call wraps the
 * bitmap in a new input allocation, runs the script into a cached output allocation, then copies
 * the result back into that same bitmap. The output allocation is replaced only when the bitmap's
 * size changes. destroy releases it along with the script and context.
 */
package app.ui.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

@Deprecated(message = "because RenderScript is deprecated and its hardware acceleration is not guaranteed.\n  RenderEffectBlur is the best alternative at the moment.")
internal class RenderScriptBlur(context: Context) : BlurAlgorithm {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var outputAllocation: Allocation? = null
    /**
     * Starting at -1 forces the first blur to create an output allocation.
     */
    private var lastWidth = -1
    private var lastHeight = -1

    @Suppress("DEPRECATION")
    private val renderScript = RenderScript.create(context)

    @Suppress("DEPRECATION")
    private val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

    override fun prepare() = Unit

    override fun bitmapConfig(): Bitmap.Config {
        return Bitmap.Config.ARGB_8888
    }

    override fun reset() = Unit

    override fun blur(bitmap: Bitmap, radius: Float): Bitmap {
        val rsInputAllocation = Allocation.createFromBitmap(renderScript, bitmap)

        // Reuse the output allocation unless the bitmap size changed
        if (bitmap.height != lastHeight || bitmap.width != lastWidth) {
            outputAllocation?.destroy()
            outputAllocation = Allocation.createTyped(renderScript, rsInputAllocation.type)
            lastWidth = bitmap.width
            lastHeight = bitmap.height
        }

        blurScript.setRadius(radius)
        blurScript.setInput(rsInputAllocation)
        blurScript.forEach(outputAllocation)
        // The returned bitmap is the caller's own object, now overwritten with the blurred pixels.
        outputAllocation?.copyTo(bitmap)

        rsInputAllocation.destroy()

        return bitmap
    }

    override fun draw(canvas: Canvas, bitmap: Bitmap) {
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
    }

    override fun destroy() {
        blurScript.destroy()
        renderScript.destroy()
        outputAllocation?.destroy()
    }
}

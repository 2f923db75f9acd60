/*
 * A plain Canvas subtype that BlurView.draw recognises, so that it skips painting into its own
 * capture.
 */
package app.ui.blur

import android.graphics.Bitmap
import android.graphics.Canvas

internal class BlurCanvas(bitmap: Bitmap) : Canvas(bitmap)

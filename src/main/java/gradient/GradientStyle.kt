/*
 * Builds an anti-aliased Paint whose shader is a clamped linear gradient laid out in a 100-unit
 * space. Its local matrix starts as identity and is what maps that space onto real bounds.
 */
package gradient

import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader

class GradientStyle(
    startX: Float,
    startY: Float,
    endX: Float,
    endY: Float,
    positions: FloatArray?,
    colors: IntArray
) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var gradient: LinearGradient
    /**
     * These are relative positions, so 0.5 becomes 50 in gradient space. Only init builds the
     * gradient, so later writes to these fields don't change it.
     */
    var startX: Float = 0f
    var startY: Float = 0f
    var endX: Float = 0f
    var endY: Float = 0f
    var positions: FloatArray?
    var colors: IntArray
    val matrix = Matrix()
    var scaleX = 0f
    var scaleY = 0f

    init {
        this.startX = startX
        this.startY = startY
        this.endX = endX
        this.endY = endY
        this.positions = positions
        this.colors = colors
        // Relative coordinates are scaled to a 100-unit space; the local matrix maps them to real bounds
        gradient = LinearGradient(
            this.startX * 100f,
            this.startY * 100f,
            this.endX * 100f,
            this.endY * 100f,
            this.colors,
            this.positions,
            Shader.TileMode.CLAMP
        )
        gradient.setLocalMatrix(matrix)
        paint.shader = gradient
    }
}

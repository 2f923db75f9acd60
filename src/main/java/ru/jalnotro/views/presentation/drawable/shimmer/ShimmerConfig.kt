package ru.jalnotro.views.presentation.drawable.shimmer

import android.animation.ValueAnimator
import android.graphics.Color

/**
 * Settings of a shimmer sweep, read by [shimmer.ShimmerDrawable]: the gradient's colours and stops,
 * its direction (0 left to right, 1 top to bottom, 2 right to left, 3 bottom to top), shape
 * (0 linear, 1 radial), tile size, tilt in degrees and the animation's timing.
 */
class ShimmerConfig {
    @JvmField val positions = FloatArray(4)
    @JvmField val colors = IntArray(4)
    @JvmField var direction = 0
    @JvmField var highlightColor = Color.WHITE
    @JvmField var backgroundColor = 0x4CFFFFFF
    @JvmField var shape = 0
    @JvmField var fixedWidth = 0
    @JvmField var fixedHeight = 0
    @JvmField var widthRatio = 1F
    @JvmField var heightRatio = 1F
    @JvmField var intensity = 0F
    @JvmField var dropoff = 0.5F
    @JvmField var tilt = 20F
    @JvmField var translucent = true
    @JvmField var autoStart = true
    @JvmField var alphaShimmer = true
    @JvmField var repeatCount = ValueAnimator.INFINITE
    @JvmField var repeatMode = ValueAnimator.RESTART
    @JvmField var duration = 1000L
    @JvmField var repeatDelay = 0L
    @JvmField var startDelay = 0L

    private fun updateColors() {
        colors[0] = if (shape == 1) highlightColor else backgroundColor
        colors[1] = highlightColor
        colors[2] = if (shape == 1) backgroundColor else highlightColor
        colors[3] = backgroundColor
    }

    private fun updatePositions() {
        if (shape == 1) {
            positions[0] = 0F
            positions[1] = minOf(intensity, 1F)
            positions[2] = minOf(intensity + dropoff, 1F)
            positions[3] = 1F
        } else {
            positions[0] = maxOf((1F - intensity - dropoff) / 2F, 0F)
            positions[1] = maxOf((1F - intensity - 0.001F) / 2F, 0F)
            positions[2] = minOf((1F + intensity + 0.001F) / 2F, 1F)
            positions[3] = minOf((1F + intensity + dropoff) / 2F, 1F)
        }
    }

    /** Builds a shimmer whose band and background are colours rather than alpha masks. */
    class ColorBuilder {
        val config = ShimmerConfig().apply { alphaShimmer = false }

        fun setBaseAlpha(alpha: Float): ColorBuilder = apply {
            config.backgroundColor = withAlpha(config.backgroundColor, alpha)
        }

        fun setHighlightAlpha(alpha: Float): ColorBuilder = apply {
            config.highlightColor = withAlpha(config.highlightColor, alpha)
        }

        fun build(): ShimmerConfig = config.apply {
            updateColors()
            updatePositions()
        }

        private fun withAlpha(color: Int, alpha: Float): Int =
            ((alpha.coerceIn(0F, 1F) * 255F).toInt() shl 24) or (color and 0x00FFFFFF)
    }
}

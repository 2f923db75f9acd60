/*
 * Draws an animated border over a composable's content and picks one of two styles by progress.
 * With no progress, a sweep gradient spins forever and is masked to the shape's outline in an
 * offscreen layer. With positive progress, a rounded-rectangle stroke is filled with a gradient
 * that animates toward the new value. Both private helpers use composed so that each call site
 * keeps its own animation state, and both draw the content first and the border on top of it.
 */
package com.jalnotro.compose.core.modifiers

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * color is a packed ARGB Long turned into a Compose Color. The helpers take their arguments by
 * position, so the spinner gets a stroke width of 2, and the progress border gets a 2 dp stroke
 * with a 16 dp corner radius.
 */
fun Modifier.drawAnimatedBorderByProgress(progress: Float, color: Long): Modifier {
    val branchColor = Color(color)
    val gradientColors = listOf(Color.Transparent, branchColor)
    val brushBoarder = Brush.sweepGradient(
        0.75f to gradientColors[0],
        0.0f to gradientColors[1]
    )
    val shape: Shape = RoundedCornerShape(16.dp)
    val borderWidth = 2f
    val cornerRadius = 2f
    val strokeWidth = borderWidth * 8f
    // Zero or negative progress, such as 0f, selects the endless spinner, while 0.4f selects the
    // progress border, which later clamps the value to at most 1.
    return if (progress <= 0f)
        drawAnimatedBorder(2000, shape, cornerRadius, brushBoarder)
    else drawAnimatedBorderProgress(progress, cornerRadius, strokeWidth, color)
}

private fun Modifier.drawAnimatedBorder(
    durationMillis: Int,
    shape: Shape,
    strokeWidth: Float,
    brushBoarder: Brush
) =
    composed {
        // The angle runs linearly from 0 to 360 degrees and then restarts, so with 2000 ms one
        // full turn takes two seconds.
        val infiniteTransition = rememberInfiniteTransition(label = "rotation")
        val angle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "rotation",
        )
        Modifier
            .clip(shape)
            .drawWithCache {
                // The width is scaled by density as a plain float, so 2 at density 3 gives 6 px.
                // The outline stroke is doubled because the clip to the shape cuts away the half
                // that lies outside it.
                val strokeWidthPx = density * strokeWidth
                val outline = shape.createOutline(size, layoutDirection, this)
                onDrawWithContent {
                    drawContent()
                    // The outline is drawn into its own layer and then used as a mask for the rotating brush.
                    val canvas = drawContext.canvas.nativeCanvas
                    // The separate layer makes SrcIn blend only against the gray outline, so the
                    // brush never tints the content drawn below.
                    val checkPoint = canvas.saveLayer(null, null)
                    drawOutline(
                        outline = outline,
                        color = Color.Gray,
                        style = Stroke(strokeWidthPx * 2)
                    )
                    rotate(angle) {
                        // A circle whose radius equals the width covers the whole box at every
                        // angle for boxes up to about 1.7 times as tall as they are wide, so the
                        // gradient reaches the entire outline.
                        drawCircle(
                            brush = brushBoarder,
                            radius = size.width,
                            blendMode = BlendMode.SrcIn,
                        )
                    }
                    // Restoring to the checkpoint composites the masked layer over the content.
                    canvas.restoreToCount(checkPoint)
                }
            }
    }

private fun Modifier.drawAnimatedBorderProgress(
    progress: Float,
    strokeWidth: Float,
    shape: Float,
    color: Long,
) =
    composed {
        val density = LocalDensity.current
        // Here strokeWidth is read as dp, so 2 becomes 2 dp converted to pixels for the current
        // density.
        val stroke = Stroke(width = density.run { strokeWidth.dp.toPx() })
        // Each time progress changes, the value animates from where it is toward the new target,
        // using the standard progress-indicator spec.
        val animatedProgress = animateFloatAsState(
            targetValue = progress,
            animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
            label = ""
        ).value

        Modifier.drawWithCache {
            onDrawWithContent {
                drawContent()
                val canvas = drawContext.canvas.nativeCanvas
                val checkPoint = canvas.saveLayer(null, null)
                val progress = animatedProgress.coerceIn(0f, 1f)
                // Insetting by half the stroke keeps the whole stroke inside the bounds: with a
                // 100 px wide box and a 6 px stroke, the rect starts at 3 px and is 94 px wide.
                val inset = stroke.width / 2
                val borderSize = Size(size.width - inset * 2, size.height - inset * 2)
                // The sweep gradient is rebuilt on every draw from the current clamped animated
                // progress.
                val brush = Brush.sweepGradient(
                    progress to Color(color),
                    0.0f to Color.Transparent
                )
                val offset = Offset(inset, inset)
                // The shape parameter is a corner radius in dp, converted to pixels and used for
                // both corner axes.
                val radiusPx = shape.dp.toPx()
                drawRoundRect(
                    brush = brush,
                    topLeft = offset,
                    size = borderSize,
                    cornerRadius = CornerRadius(radiusPx, radiusPx),
                    style = stroke,
                )
                canvas.restoreToCount(checkPoint)
            }
        }
    }

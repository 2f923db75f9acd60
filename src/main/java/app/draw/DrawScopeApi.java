/*
 * Declares the drawing surface that DrawScopeHelper fills defaults for. Its primitives take packed
 * long geometry, a DrawStyle, an n1_2 that helpers pass as null, and an int blend mode. It also
 * offers queries for size, center, layout direction and draw context, and it extends Density.
 */
package app.draw;

import androidx.compose.ui.graphics.d1_2;
import androidx.compose.ui.graphics.n1_2;
import androidx.compose.ui.graphics.p0_2;
import androidx.compose.ui.graphics.q0_2;
import androidx.compose.ui.graphics.t3_2;
import androidx.compose.ui.graphics.z3_2;
import androidx.compose.ui.unit.LayoutDirection;

import app.unit.Density;

import org.jetbrains.annotations.NotNull;

public interface DrawScopeApi extends Density {

    /**
     * Because its value comes from a method call, ZERO is not a constant variable. Reading it, as
     * DrawScopeHelper's static block does, therefore initializes this interface.
     */
    int ZERO = initZero();

    static int initZero() {
        return 0;
    }

    void drawArc(@NotNull d1_2 brush, float startAngle, long size, float alpha, @NotNull DrawStyle style, n1_2 colorFilter, int blendMode);

    void drawCircle(long color, float radius, long center, float alpha, @NotNull DrawStyle style, n1_2 colorFilter, int blendMode);

    void drawImageRect(@NotNull t3_2 image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, @NotNull DrawStyle style, n1_2 colorFilter, int filterQuality, int blendMode);

    void drawLine(long color, long start, long end, float strokeWidth, @NotNull DrawStyle style, n1_2 colorFilter, int blendMode);

    void drawOutline(@NotNull z3_2 outline, @NotNull d1_2 brush, float alpha, @NotNull DrawStyle style, n1_2 colorFilter, int blendMode);

    void drawPainter(@NotNull p0_2 painter, long size, float alpha, @NotNull DrawStyle style, n1_2 colorFilter, int blendMode);

    void drawPoints(long color, long start, long end, float strokeWidth, int cap, q0_2 pathEffect, float alpha, n1_2 colorFilter, int blendMode);

    void drawRect(@NotNull d1_2 brush, long topLeft, long size, float xOffset, @NotNull DrawStyle yOffset, n1_2 cornerRadius, int strokeWidth);

    void drawRoundRectBrush(@NotNull d1_2 brush, long topLeft, long size, long cornerRadius, float strokeWidth, @NotNull DrawStyle style, n1_2 shadowLayerRadius, int blendMode);

    void drawRoundRectCorner(long xOffset, long yOffset, long strokeWidth, long cornerRadius, @NotNull DrawStyle shadowLayerRadius, float alpha, n1_2 blendMode, int color);

    /**
     * DrawScopeHelper.drawCircle uses this as the circle's center when flag bit 4 is set.
     */
    long getCenter();

    @NotNull
    CanvasDrawScope.DrawContextImpl getDrawContext();

    @NotNull
    LayoutDirection getLayoutDirection();

    long getSize();
}

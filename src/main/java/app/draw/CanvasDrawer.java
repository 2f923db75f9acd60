/*
 * Forwards drawing and transform calls to the canvas of the DrawContext it was built with, and
 * fetches that canvas again on every call instead of keeping it. insetClipRect is the only method
 * that changes the context itself: it shrinks the context's size and then calls n with the insets.
 * rotateAround and scaleAround each wrap their one canvas call between n on the pivot and n on the
 * negated pivot, so the two pivot offsets cancel around it.
 */
package app.draw;

import androidx.compose.ui.graphics.g1_2;
import androidx.compose.ui.graphics.p0_2;

import app.geometry.Offset;
import app.geometry.PackedSize;
import app.geometry.Size;

import org.jetbrains.annotations.NotNull;

public final class CanvasDrawer {

    public final DrawContext scope;

    public CanvasDrawer(DrawContext scope) {
        this.scope = scope;
    }

    public final void drawImage(@NotNull p0_2 bitmap, int alpha) {
        scope.getCanvas().m(bitmap, alpha);
    }

    public final void drawRect(float left, float top, float right, float bottom, int alpha) {
        g1_2 canvas = scope.getCanvas();
        canvas.l(left, top, right, bottom, alpha);
    }

    public final void insetClipRect(float leftInset, float topInset, float horizontalSize, float verticalSize) {
        DrawContext drawContext = scope;
        g1_2 canvas = drawContext.getCanvas();
        // The new size is the old size less both the inset and the extent on each axis; e.g.
        // 100x80 with insets 10 and 5 and extents 20 and 15 gives 70x60.
        long size = PackedSize.pack(
                Size.getWidth(drawContext.getSize()) - (horizontalSize + leftInset),
                Size.getHeight(drawContext.getSize()) - (verticalSize + topInset)
        );

        float w = Size.getWidth(size);
        float h = Size.getHeight(size);
        boolean isValid = (w >= 0.0f) && (h >= 0.0f);
        // The check runs before setSize, so a negative width or height throws and leaves the
        // context untouched.
        if (!isValid) {
            throw new IllegalArgumentException(
                    "Width and height must be greater than or equal to zero".toString()
            );
        }

        drawContext.setSize(size);
        canvas.n(leftInset, topInset);
    }


    public final void rotateAround(long pivot, float angle) {
        g1_2 canvas = scope.getCanvas();
        canvas.n(Offset.getX(pivot), Offset.getY(pivot));
        canvas.c(angle);
        canvas.n(-Offset.getX(pivot), -Offset.getY(pivot));
    }

    public final void scaleAround(float scaleX, float scaleY, long pivot) {
        g1_2 canvas = scope.getCanvas();
        canvas.n(Offset.getX(pivot), Offset.getY(pivot));
        canvas.a(scaleX, scaleY);
        canvas.n(-Offset.getX(pivot), -Offset.getY(pivot));
    }

    public final void transformMatrix(@NotNull float[] matrix) {
        scope.getCanvas().h(matrix);
    }

    public final void translateBy(float offsetX, float offsetY) {
        scope.getCanvas().n(offsetX, offsetY);
    }
}

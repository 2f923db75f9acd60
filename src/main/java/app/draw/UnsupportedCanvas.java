/*
 * Implements g1_2 so that every call ends in UnsupportedOperationException. Seventeen methods
 * throw it directly. i and q forward to d and l, which throw before control returns, so their
 * trailing throw null is never reached. Any CanvasDrawer whose context returns this canvas
 * therefore fails on its first canvas call.
 */
package app.draw;

import androidx.compose.ui.graphics.g1_2;
import androidx.compose.ui.graphics.n0_2;
import androidx.compose.ui.graphics.t3_2;
import androidx.compose.ui.graphics.y3_2;
import androidx.compose.ui.graphics.z3_2;

import app.geometry.Rect2;

import org.jetbrains.annotations.NotNull;

public final class UnsupportedCanvas implements g1_2 {

    @Override
    public final void a(float sx, float sy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void b(long topLeftOffset, long size, @NotNull y3_2 brush) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void c(float degrees) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void d(float left, float top, float right, float bottom, @NotNull y3_2 brush) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void e(@NotNull t3_2 image, long srcOffset, long srcSize, long dstOffset, long dstSize, @NotNull y3_2 brush) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void f() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void g() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void h(@NotNull float[] matrix) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void j(@NotNull Rect2 rect, @NotNull y3_2 brush) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void k(@NotNull z3_2 brush, @NotNull y3_2 path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void l(float left, float top, float right, float bottom, int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void m(@NotNull z3_2 path, int colorFilter) {
        throw new UnsupportedOperationException();
    }

    /**
     * CanvasDrawer.insetClipRect calls n after setSize. With this canvas, the smaller size is
     * therefore already stored on the context when the exception escapes.
     */
    @Override
    public final void n(float dx, float dy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void o() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void p(float alpha, long blendMode, @NotNull y3_2 filterQuality) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void r() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void s(float left, float top, float right, float bottom, float startAngle, float sweepAngle, @NotNull y3_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void i(Rect2 rect, n0_2 paint) {
        // d is final and always throws, so callers of i see UnsupportedOperationException rather
        // than the NullPointerException that throw null would raise.
        d(rect.left, rect.top, rect.right, rect.bottom, paint);
        throw null;
    }

    @Override
    public final void q(Rect2 rect, int colorFilter) {
        // Likewise, l throws first; it receives the rect's four edges and colorFilter as its int.
        l(rect.left, rect.top, rect.right, rect.bottom, colorFilter);
        throw null;
    }
}

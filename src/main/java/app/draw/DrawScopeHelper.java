/*
 * Static helpers that resolve default arguments from a bit mask and then forward one call to a
 * DrawScopeApi. Each bit that is read, when set, replaces one argument with a default such as a
 * zero offset, alpha 1 or the fill style; when clear, the caller's value is kept. The blend-mode
 * value each helper computes is 3 when its bit is set and 0 otherwise. Defaults that depend on
 * other arguments are computed after those arguments, so a default size is measured from the
 * already resolved top-left.
 */
package app.draw;

import androidx.compose.ui.graphics.d1_2;
import androidx.compose.ui.graphics.n1_2;
import androidx.compose.ui.graphics.t3_2;
import androidx.compose.ui.graphics.z3_2;

import app.geometry.CornerRadius;
import app.geometry.Offset;
import app.geometry.PackedSize;
import app.geometry.Size;
import app.unit.IntOffset;
import app.unit.IntSize;

public final class DrawScopeHelper {
    public static final int ZERO;

    static {
        ZERO = 0;
        // reading the constant initializes DrawScopeApi
        int zero = DrawScopeApi.ZERO;
    }

    /**
     * Returns width minus x and height minus y, repacked; e.g. size 300x200 less offset (50, 20)
     * gives 250x180, the room to the right of and below that point.
     */
    public static long subtractOffset(long size, long offset) {
        return PackedSize.pack(
                Size.getWidth(size) - Offset.getX(offset),
                Size.getHeight(size) - Offset.getY(offset)
        );
    }

    /**
     * Each set bit in flags replaces one argument with a default. Bits 1, 8, 16 and 32 are never
     * read here, as alpha and style have no argument to replace.
     */
    public static void drawCircle(DrawScopeApi scope, long color, float radiusInput, long centerInput, int flags) {
        // With bit 2 set, the circle fits the smaller side: a 200x120 scope gives radius 60.
        float radius = (flags & 2) != 0 ?
                Size.minDimension(scope.getSize()) / 2f :
                radiusInput;

        long actualCenter = (flags & 4) != 0 ?
                scope.getCenter() :
                centerInput;

        float alpha = 1.0f;
        DrawStyle style = FillDrawStyle.instance;
        int blendMode = (flags & 64) != 0 ? 3 : 0;

        scope.drawCircle(color, radius, actualCenter, alpha, style, null, blendMode);
    }


    /**
     * Flag bits run from 2 to 512, and each swaps in one default. Bits 1 and 64 are not read, as
     * style has no argument to replace.
     */
    public static void drawImage(
            DrawScopeApi scope,
            t3_2 image,
            long offset,
            long size,
            long position,
            float alpha,
            n1_2 colorFilter,
            int blendMode,
            int flags
    ) {
        long srcOffset = (flags & 2) != 0 ? IntOffset.ZERO : offset;
        // With bit 4 set, the source size becomes the image's full width and height, packed as an
        // IntSize.
        long srcSize = (flags & 4) != 0 ? IntSize.pack(image.getWidth(), image.getHeight()) : size;
        long dstOffset = (flags & 8) != 0 ? IntOffset.ZERO : 0L;
        // This reads srcSize after its own default, so with bits 4 and 16 both set a 64x32 image
        // is drawn at 64x32.
        long dstSize = (flags & 16) != 0 ? srcSize : position;
        float finalAlpha = (flags & 32) != 0 ? 1.0f : alpha;
        DrawStyle style = FillDrawStyle.instance;
        n1_2 finalFilter = (flags & 128) != 0 ? null : colorFilter;
        int finalBlendMode = (flags & 256) != 0 ? 3 : 0;
        int finalQuality = (flags & 512) != 0 ? 1 : blendMode;

        scope.drawImageRect(image, srcOffset, srcSize, dstOffset, dstSize, finalAlpha, style, finalFilter, finalBlendMode, finalQuality);
    }


    public static void drawPath(
            DrawScopeApi scope,
            z3_2 path,
            d1_2 brush,
            float alpha,
            StrokeStyle style,
            int flags
    ) {
        float finalAlpha = (flags & 4) != 0 ? 1.0f : alpha;
        DrawStyle finalStyle = (flags & 8) != 0 ? FillDrawStyle.instance : style;
        int blendMode = (flags & 32) != 0 ? 3 : 0;

        scope.drawOutline(path, brush, finalAlpha, finalStyle, null, blendMode);
    }


    public static void drawRectBrush(
            DrawScopeApi scope,
            d1_2 brush,
            long topLeftInput,
            long sizeInput,
            float alphaInput,
            DrawStyle styleInput,
            int flags
    ) {
        long topLeft = (flags & 2) != 0 ? Offset.ZERO : topLeftInput;
        // This uses the resolved topLeft. With bits 2 and 4 set, the rect covers the whole scope;
        // with only bit 4 set, it runs from topLeft to the far edges.
        long size = (flags & 4) != 0 ? subtractOffset(scope.getSize(), topLeft) : sizeInput;
        float alpha = (flags & 8) != 0 ? 1.0f : alphaInput;
        DrawStyle style = (flags & 16) != 0 ? FillDrawStyle.instance : styleInput;
        n1_2 colorFilter = null;
        int blendMode = (flags & 64) != 0 ? 3 : 0;

        scope.drawRect(brush, topLeft, size, alpha, style, colorFilter, blendMode);
    }


    public static void drawLineDefaults(
            DrawScopeApi scope,
            long color,
            long sizeInput,
            int flags
    ) {
        long zeroOffset = Offset.ZERO;

        // There is no caller start, so with bit 2 clear start falls back to 0L. Bit 4 then
        // measures end from that value.
        long start = (flags & 2) != 0 ? zeroOffset : 0L;
        long end = (flags & 4) != 0 ? subtractOffset(scope.getSize(), start) : sizeInput;
        float strokeWidth = (flags & 8) != 0 ? 1.0f : 0.0f;
        DrawStyle style = FillDrawStyle.instance;
        n1_2 colorFilter = null;
        int blendMode = (flags & 64) != 0 ? 3 : 0;

        scope.drawLine(color, start, end, strokeWidth, style, colorFilter, blendMode);
    }


    public static void drawRoundRect(
            DrawScopeApi scope,
            d1_2 brush,
            long topLeftInput,
            long sizeInput,
            long cornerRadiusInput,
            StrokeStyle style,
            int flags
    ) {
        long topLeft = (flags & 2) != 0 ? Offset.ZERO : topLeftInput;
        long size = (flags & 4) != 0 ? subtractOffset(scope.getSize(), topLeft) : sizeInput;
        long cornerRadius = (flags & 8) != 0 ? CornerRadius.ZERO : cornerRadiusInput;
        float alpha = 1.0f;
        DrawStyle finalStyle = (flags & 32) != 0 ? FillDrawStyle.instance : style;
        n1_2 colorFilter = null;
        int blendMode = (flags & 128) != 0 ? 3 : 0;

        scope.drawRoundRectBrush(brush, topLeft, size, cornerRadius, alpha, finalStyle, colorFilter, blendMode);
    }
}

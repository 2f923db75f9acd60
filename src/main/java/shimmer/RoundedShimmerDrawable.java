/*
 * Draws the same moving shimmer as ShimmerDrawable but fills a rectangle with rounded corners of
 * the given radius. draw repeats the parent's steps: it sizes the sweep from clipBounds and tilt
 * and shifts the shader along the configured direction by the current progress. It then rotates
 * the shader about the centre and paints the shape.
 */
package shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import util.Interpolation;

public final class RoundedShimmerDrawable extends ShimmerDrawable {
    public final RectF rectF;
    public final float cornerRadius;

    public RoundedShimmerDrawable(float radius) {
        this.cornerRadius = radius;
        this.rectF = new RectF();
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        ru.jalnotro.views.presentation.drawable.shimmer.ShimmerConfig config = this.config;
        if (config != null) {
            Paint paint = this.paint;
            if (paint.getShader() != null) {
                float tan = (float) Math.tan(Math.toRadians(config.tilt));
                Rect rect = this.clipBounds;
                // The travel distances add the span the tilt introduces; for a 200 by 100 rect at
                // 20 degrees, tan is about 0.364, giving offsetY 172.8 and offsetX 236.4.
                float offsetY = rect.height() + rect.width() * tan;
                float offsetX = rect.width() + tan * rect.height();
                float progress = this.progress;
                // A negative progress field, as the parent constructor sets it, means the
                // animator's value is used instead, or 0 when there is no animator.
                if (progress < 0.0F) {
                    ValueAnimator animator = this.animator;
                    if (animator != null) {
                        progress = (Float) animator.getAnimatedValue();
                    } else {
                        progress = 0.0F;
                    }
                }

                float translationX = 0.0F;
                float translationY = 0.0F;
                switch (config.direction) {
                    case 1:
                        translationY = Interpolation.lerp(offsetY, -offsetY, progress);
                        break;
                    case 2:
                        translationX = Interpolation.lerp(-offsetX, offsetX, progress);
                        break;
                    case 3:
                        translationY = Interpolation.lerp(-offsetY, offsetY, progress);
                        break;
                    default:
                        translationX = Interpolation.lerp(offsetX, -offsetX, progress);
                }

                Matrix matrix = this.matrix;
                matrix.reset();
                matrix.setRotate(config.tilt, rect.width() / 2.0F, rect.height() / 2.0F);
                matrix.preTranslate(translationX, translationY);
                paint.getShader().setLocalMatrix(matrix);
                RectF rectF = this.rectF;
                // rectF is allocated once in the constructor and refilled from clipBounds on every
                // draw.
                rectF.set(rect);
                float radius = this.cornerRadius;
                // A zero or negative radius falls back to drawRect, so the corners stay square.
                if (radius <= 0.0F) {
                    canvas.drawRect(rectF, paint);
                } else {
                    canvas.drawRoundRect(rectF, radius, radius, paint);
                }
            }
        }
    }
}

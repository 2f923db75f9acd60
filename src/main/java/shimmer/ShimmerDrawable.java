/*
 * Paints a gradient band that sweeps across its bounds, driven by a ValueAnimator. setConfig
 * stores the config, picks the Porter-Duff mode, rebuilds the shader and replaces the animator,
 * keeping it running if the old one was started. onBoundsChange copies the bounds into clipBounds,
 * rebuilds the shader for the new size and tries to start the animation. Each animator frame
 * reaches ShimmerUpdateListener, which invalidates the drawable; draw then reads the animated
 * value to shift and rotate the shader before filling clipBounds. A progress field of zero or
 * above overrides the animator, while its initial -1 leaves the animator in charge.
 */
package shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import util.Interpolation;

public class ShimmerDrawable extends Drawable {
    public final ShimmerUpdateListener updateListener;
    public ru.jalnotro.views.presentation.drawable.shimmer.ShimmerConfig config;
    public final Paint paint;
    public final Rect clipBounds;
    public final Matrix matrix;
    public float progress;
    public ValueAnimator animator;

    public ShimmerDrawable() {
        this.updateListener = new ShimmerUpdateListener(this);
        this.paint = new Paint();
        this.clipBounds = new Rect();
        this.matrix = new Matrix();
        this.progress = -1.0F;
        this.paint.setAntiAlias(true);
    }

    public final void startAnimation() {
                // Starts only when an animator exists and is idle, autoStart is on and a host
                // Callback is attached; otherwise the call does nothing, so repeated calls from
                // bounds changes do no harm.
                if (this.animator != null && !this.animator.isStarted()) {
                        ru.jalnotro.views.presentation.drawable.shimmer.ShimmerConfig config = this.config;
                        if (config != null && config.autoStart) {
                                Callback callback = this.getCallback();
                                if (callback != null) {
                                        this.animator.start();
                                    }
                            }
                    }

            }

    public final void setConfig(ru.jalnotro.views.presentation.drawable.shimmer.ShimmerConfig config) {
        this.config = config;
        if (config != null) {
            Paint paint = this.paint;
            // DST_IN keeps existing pixels only where the shader has alpha, so the band masks the
            // content; SRC_IN paints the shader colours only where content is already drawn.
            paint.setXfermode(new PorterDuffXfermode(this.config.alphaShimmer ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_IN));
        }

        this.updateShader();
        if (this.config != null) {
            boolean isStarted = false;
            // The old animator is cancelled and stripped of listeners so it stops invalidating
            // this drawable, and its started state is carried over to the new one.
            if (this.animator != null) {

                isStarted = this.animator.isStarted();
                this.animator.cancel();
                this.animator.removeAllUpdateListeners();
            }

            // The value runs past 1 by repeatDelay/duration to make a pause: with duration 1000
            // and repeatDelay 500 it goes linearly from 0 to 1.5 over 1500 ms, reaches 1 at 1000
            // ms, and spends the last 500 ms above 1 after the full sweep.
            this.animator = ValueAnimator.ofFloat(new float[]{0.0F, (float) this.config.repeatDelay / this.config.duration + 1.0F});
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.setRepeatMode(this.config.repeatMode);
            this.animator.setStartDelay(this.config.startDelay);
            this.animator.setRepeatCount(this.config.repeatCount);
            this.animator.setDuration(this.config.duration + this.config.repeatDelay);
            this.animator.addUpdateListener(this.updateListener);
            if (isStarted) {
                this.animator.start();
            }
        }

        this.invalidateSelf();
    }

    public final void updateShader() {
        Rect bounds = this.getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // A zero width or height skips the rebuild and leaves the paint's current shader in place.
        if (!(width == 0 || height == 0)) {

            Shader shader;
            if (this.config != null) {
                int tileHeight;
                int tileWidth;
                // A positive fixed size wins over the ratio; with width 300, widthRatio 0.5 and no
                // fixed width, the tile is 150 px wide.
                if (this.config.fixedWidth > 0) {
                    tileWidth = this.config.fixedWidth;
                } else {
                    tileWidth = Math.round(this.config.widthRatio * width);
                }

                if (this.config.fixedHeight > 0) {
                    tileHeight = this.config.fixedHeight;
                } else {
                    tileHeight = Math.round(this.config.heightRatio * height);
                }
                float pivotX;
                float pivotY;

                // Shape 1 selects a radial gradient, and any other value selects a linear one.
                if (this.config.shape != 1) {
                    int gradientDirection = this.config.direction;
                    // Directions 1 and 3 run the gradient vertically, the others horizontally.
                    boolean vertical;
                    vertical = gradientDirection == 1 || gradientDirection == 3;
                    pivotX = 0.0F;
                    if (!vertical) {
                        pivotX = tileWidth;
                    }
                    pivotY = 0.0F;
                    if (vertical) {
                        pivotY = tileHeight;
                    }
                    // The linear gradient spans one tile along a single axis from the origin, and
                    // CLAMP extends its end colours beyond it.
                    shader = new LinearGradient(0.0F, 0.0F, pivotX, pivotY, this.config.colors, this.config.positions, Shader.TileMode.CLAMP);
                } else {
                    // The radius is the larger tile side divided by the square root of 2; a 150 by
                    // 100 tile gives about 106.1, centred in the tile.
                    shader = new RadialGradient(tileWidth / 2.0F,
                            tileHeight / 2.0F,
                            (float) (Math.max(tileWidth, tileHeight) / Math.sqrt(2.0)),
                            this.config.colors,
                            this.config.positions, Shader.TileMode.CLAMP);
                }
                paint.setShader(shader);
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
                ru.jalnotro.views.presentation.drawable.shimmer.ShimmerConfig config = this.config;
                if (config != null) {
                        Paint paint = this.paint;
                        if (paint.getShader() != null) {
                                float tan = (float) Math.tan(Math.toRadians(config.tilt));
                                Rect rect = this.clipBounds;
                                float offsetY = rect.height() + rect.width() * tan;
                                float offsetX = rect.width() + tan * rect.height();
                                float translationX = 0.0F;
                                float translationY = 0.0F;

                                float progress = 0.0F;
                                float current = this.progress;
                                if (current >= 0.0F) {
                                        progress = current;
                                    } else {
                                        ValueAnimator animator = this.animator;
                                        if (animator != null) {
                                                progress = (Float) animator.getAnimatedValue();
                                            } else {
                                                progress = 0.0F;
                                            }
                                    }

                                // Directions 2 and 3 move from the negative to the positive
                                // offset, while 1 and every other value move from positive to
                                // negative; 1 and 3 move along y and the rest along x.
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

                                // preTranslate applies the shift before the rotation, so the band
                                // moves along its own tilted axis, turning about the rect's
                                // centre.
                                matrix.preTranslate(translationX, translationY);

                                paint.getShader().setLocalMatrix(matrix);

                                // Only the plain clipBounds rectangle is filled here;
                                // RoundedShimmerDrawable overrides draw to round the corners.
                                canvas.drawRect(this.clipBounds, this.paint);
                            }
                    }

            }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
    }

    @Override
    public final int getOpacity() {
        // A null config also reports opaque.
        ru.jalnotro.views.presentation.drawable.shimmer.ShimmerConfig config = this.config;
        // PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE
        return config != null && (config.translucent || config.alphaShimmer) ? -3 : -1;
    }

    @Override
    public final void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // clipBounds is updated first because draw reads it, and the shader is rebuilt because
        // tile sizes derive from the bounds; only then is a start attempted.
        this.clipBounds.set(bounds);
        this.updateShader();
        this.startAnimation();
    }
}

/*
 * Invalidates its owner on every animator update, so the owning drawable redraws with the new
 * animated value.
 */
package shimmer;

import android.animation.ValueAnimator;

public final class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShimmerDrawable owner;

    public ShimmerUpdateListener(ShimmerDrawable owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
            owner.invalidateSelf();
    }
}

package ru.jalnotro.views.utils.extensions;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import kotlin.jvm.functions.Function0;

import ru.jalnotro.R;

/**
 * Click listener that plays a bounce animation on the view and then invokes the callback.
 */
public final class BounceClickListener implements View.OnClickListener {

    public final Function0 callback;

    public BounceClickListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        final Animation bounce = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_press_bounce);
        view.startAnimation(bounce);

        // startAnimation returns at once, so the callback runs while the bounce is still playing.
        // A null callback gives just the animation.
        if (callback != null) callback.invoke();
    }

}

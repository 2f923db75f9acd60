/*
 * Makes a view group visible when an animation starts and leaves it visible afterwards.
 */
package ru.eltebex.chat_gui.chat.messages.adapters;

import android.view.ViewGroup;
import android.view.animation.Animation;

public final class ShowAnimationListener implements Animation.AnimationListener {
    public final ViewGroup viewGroup;

    public ShowAnimationListener(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // 0 is View.VISIBLE; setting it at the start lets the animation be seen.
        this.viewGroup.setVisibility(0);
    }
}

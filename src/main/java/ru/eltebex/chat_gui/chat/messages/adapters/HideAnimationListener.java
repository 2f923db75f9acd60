/*
 * Keeps a view group shown while an animation plays and hides it once the animation ends.
 */
package ru.eltebex.chat_gui.chat.messages.adapters;

import android.view.ViewGroup;
import android.view.animation.Animation;

public final class HideAnimationListener implements Animation.AnimationListener {
    public final ViewGroup viewGroup;

    public HideAnimationListener(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 4 is View.INVISIBLE: the group stops drawing but keeps its layout space.
        this.viewGroup.setVisibility(4);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // 0 is View.VISIBLE, so the group is visible even if it was hidden before.
        this.viewGroup.setVisibility(0);
    }
}

package runnables

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import ru.telvolin.paysdkuikit.granat.tooltip.PopupTooltip

/**
 * Fades the positioned tooltip in. Its content stays invisible until this animation starts.
 */
internal class RepositionTask(private val tooltip: PopupTooltip) : Runnable {
    override fun run() {
        tooltip.animatorSet = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(tooltip.popup.contentView, View.ALPHA, 0f, 1f))
            duration = 150
            addListener(PopupTooltip.ShowAnimatorListener(tooltip))
            start()
        }
    }
}

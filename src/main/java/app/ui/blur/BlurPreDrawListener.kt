/*
 * Recaptures and reblurs the owner's backdrop before each frame, then returns true so that drawing
 * goes ahead.
 */
package app.ui.blur

import android.view.ViewTreeObserver

internal class BlurPreDrawListener(
    private val owner: BlurView
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        owner.blurContent()
        return true
    }
}

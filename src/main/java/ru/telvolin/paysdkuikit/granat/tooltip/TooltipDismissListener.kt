/*
 * Cleans up a tooltip when its popup closes by unhooking the anchor's attach listener, cancelling
 * any running animation and dropping the handler's pending work.
 */
package ru.telvolin.paysdkuikit.granat.tooltip

import android.widget.PopupWindow

internal class TooltipDismissListener(private val tooltip: PopupTooltip, private val popupWindow: PopupWindow) :
    PopupWindow.OnDismissListener {

    override fun onDismiss() = with(tooltip) {
        anchorView.removeOnAttachStateChangeListener(attachListener)
        animatorSet?.cancel()
        // Removes only callbacks and messages posted with this popup window as their token.
        handler.removeCallbacksAndMessages(popupWindow)
    }
}

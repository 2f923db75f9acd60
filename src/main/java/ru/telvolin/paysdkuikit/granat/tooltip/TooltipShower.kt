/*
 * A Runnable that shows the tooltip popup under its anchor and announces the tooltip text for
 * accessibility.
 */
package ru.telvolin.paysdkuikit.granat.tooltip

import android.util.Log

internal class TooltipShower(private val tooltip: PopupTooltip) : Runnable {
    override fun run() {
        with(tooltip) {
            // The popup is shown only when the anchor is visible on screen; otherwise an error is
            // logged and nothing is shown.
            if (anchorView.isShown) {
                popup.showAsDropDown(anchorView)
                popup.contentView.announceForAccessibility(config.text)
            } else {
                Log.e("TOOLTIP_TAG", "Тултип не может быть показан")
            }
        }
    }
}

package ru.jalnotro.main.feature.standselector.presentation

import android.view.View
import app.binding.SettingsFormBinding
import ru.telvolin.paysdkuikit.cashback.MtsPaySdkUIKitCashbackView

// kind 0 opens the size dropdown of the binding; any other kind expands the cashback view.
class ClickActionListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * A target whose type does not match its kind throws ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as SettingsFormBinding).sizeDropdown.showDropDown()
            else -> {
                val spinner = target as MtsPaySdkUIKitCashbackView
                spinner.expand(true)
                // The listener, when one is set, is told about the expansion as well.
                spinner.expandListener?.invoke(true)
            }
        }
    }
}

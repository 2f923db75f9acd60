/*
 * Routes each click by kind: 0 opens the form's type dropdown, 1 calls the target as a view
 * lambda, and anything else fires the banner's button action if one is set.
 */
package ru.jalnotro.main.feature.standselector.presentation

import android.view.View
import app.binding.SettingsFormBinding
import ru.telvolin.paysdkuikit.banner.PaySdkUiKitBannerAD

// Shared click listener; kind selects which target type is handled
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as SettingsFormBinding).typeDropdown.showDropDown()
            1 -> (target as (View) -> Unit).invoke(view)
            else -> (target as PaySdkUiKitBannerAD).onButtonActionClick?.invoke()
        }
    }
}

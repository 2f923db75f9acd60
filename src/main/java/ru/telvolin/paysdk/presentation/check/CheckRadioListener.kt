/*
 * Passes the checked radio button id to the view model's setAttempt on every selection change.
 */
package ru.telvolin.paysdk.presentation.check

import android.widget.RadioGroup

internal class CheckRadioListener(
    val fragment: CheckFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        fragment.viewModel.setAttempt(checkedId)
    }
}

/*
 * Copies a Boolean value onto the SBP token checkbox's checked state.
 */
package ru.telvolin.paysdk.presentation.pay

internal class PayFragmentInitSbpTokenViews4(private val fragment: PayFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val isChecked = value as Boolean
        fragment.checkboxSbpToken.setChecked(isChecked)
    }
}

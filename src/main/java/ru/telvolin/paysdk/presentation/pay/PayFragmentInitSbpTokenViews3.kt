/*
 * Shows or hides the SBP token checkbox and its label together from a Boolean value; a non-Boolean
 * value throws on the cast.
 */
package ru.telvolin.paysdk.presentation.pay

import android.view.View

internal class PayFragmentInitSbpTokenViews3(private val fragment: PayFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val isVisible = value as Boolean
        fragment.checkboxSbpToken.visibility = if (isVisible) View.VISIBLE else View.GONE
        fragment.textViewSbpToken.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}

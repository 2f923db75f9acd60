/*
 * Sets the pay description text from a String value and always makes it visible, even when the
 * string is empty.
 */
package ru.telvolin.paysdk.presentation.pay

import android.view.View

internal class PayFragmentInitTitleDescriptionObserver1(private val fragment: PayFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val titlePayDescriptionText = value as String
        fragment.textViewTitlePayDesc.text = titlePayDescriptionText
        fragment.textViewTitlePayDesc.visibility = View.VISIBLE
    }
}

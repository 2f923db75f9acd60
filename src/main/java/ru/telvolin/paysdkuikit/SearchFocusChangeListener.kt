/*
 * Shows the clear button and the cancel text while the search field has focus, and hides them as
 * GONE when it loses focus.
 */
package ru.telvolin.paysdkuikit

import android.view.View
import androidx.core.view.isVisible

class SearchFocusChangeListener(private val search: PaySdkUiKitSearch) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        with(search) {
            clearButton.isVisible = hasFocus
            cancelView.isVisible = hasFocus
        }
    }
}

/*
 * On a cancel click, hides the keyboard through the search's edit text and leaves its text
 * unchanged.
 */
package ru.telvolin.paysdkuikit

import android.view.View
import ru.telvolin.paysdkuikit.ext.hideKeyboard

class SearchCancelClickListener(private val search: PaySdkUiKitSearch) : View.OnClickListener {

    override fun onClick(view: View?) {
        search.editText.hideKeyboard()
    }
}

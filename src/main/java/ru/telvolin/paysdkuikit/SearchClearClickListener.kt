/*
 * Empties the search field on click; text watchers on the field see this change like any other
 * edit.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class SearchClearClickListener(private val search: PaySdkUiKitSearch) : View.OnClickListener {

    override fun onClick(view: View?) {
        search.editText.setText("")
    }
}

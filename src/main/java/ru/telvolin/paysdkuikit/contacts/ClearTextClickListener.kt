/*
 * Click listener that empties the given input's editTextView, whichever view was clicked.
 */
package ru.telvolin.paysdkuikit.contacts

import android.view.View

class ClearTextClickListener(
    private val view: PaySdkUiKitEditTextContactsInput,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(view) {
            editTextView.setText("")
        }
    }
}

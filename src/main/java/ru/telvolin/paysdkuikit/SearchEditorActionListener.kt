/*
 * Acts only on the keyboard's search action. It hides the keyboard, passes the current text to
 * onIconSearchClick (an empty string when it is null) and returns true to consume the action. Any
 * other action returns false, so the default handling still runs.
 */
package ru.telvolin.paysdkuikit

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import ru.telvolin.paysdkuikit.ext.hideKeyboard

class SearchEditorActionListener(
    private val editText: AppCompatEditText,
    private val search: PaySdkUiKitSearch
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            editText.hideKeyboard()
            search.onIconSearchClick?.invoke(search.editText.text?.toString() ?: "")
            true
        } else {
            false
        }
    }
}

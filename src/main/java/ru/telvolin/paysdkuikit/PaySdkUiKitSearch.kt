/*
 * Search bar that inflates its layout, sets vertical padding from a dimension resource and
 * attaches a listener to each child. Focus toggles the clear and cancel views, and the keyboard
 * search action passes the text to onIconSearchClick. The clear button empties the field, cancel
 * hides the keyboard, and SearchTextWatcher receives every text change. The listeners read
 * editText, clearButton and cancelView, so these are public and set in init.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.getDimenPx

@Suppress("MemberVisibilityCanBePrivate")
class PaySdkUiKitSearch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val editText: AppCompatEditText
    val clearButton: ImageView
    val cancelView: TextView

    var onCompleteTextChanged: ((String) -> Unit)? = null

    var onIconSearchClick: ((String) -> Unit)? = null

    init {
        inflate(context, R.layout.pay_sdk_uikit_search, this)

        // Keeps the existing left and right padding and replaces top and bottom with the same
        // resource value.
        setPadding(
            paddingLeft,
            getDimenPx(R.dimen.pay_sdk_uikit_search_vertical_padding, context),
            paddingRight,
            getDimenPx(R.dimen.pay_sdk_uikit_search_vertical_padding, context),
        )

        // Inside apply, this is the edit text, so the listeners get the outer view through
        // this@PaySdkUiKitSearch.
        editText = findViewById<AppCompatEditText>(R.id.paySdkUiKitSearchEditText).apply {
            onFocusChangeListener = SearchFocusChangeListener(this@PaySdkUiKitSearch)
            setOnEditorActionListener(SearchEditorActionListener(this, this@PaySdkUiKitSearch))
            addTextChangedListener(SearchTextWatcher(this@PaySdkUiKitSearch))
        }

        clearButton = findViewById<ImageView>(R.id.paySdkUiKitSearchButtonClear).apply {
            setOnClickListener(SearchClearClickListener(this@PaySdkUiKitSearch))
        }

        cancelView = findViewById<TextView>(R.id.paySdkUiKitSearchTextViewCancel).apply {
            setOnClickListener(SearchCancelClickListener(this@PaySdkUiKitSearch))
        }
    }

    /**
     * Passes the enabled state to the edit text and the clear button; cancelView keeps its own
     * state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        clearButton.isEnabled = enabled
    }

    /**
     * Replaces the text and puts the cursor at its end, so "abc" leaves the cursor at 3. For empty
     * text setSelection is skipped.
     */
    fun setText(text: String) {
        editText.setText(text)
        editText.text?.let { editable ->
            if (editable.isNotEmpty()) {
                editText.setSelection(editable.length)
            }
        }
    }

    private companion object {

        const val DEFAULT_FLAG = 0
    }
}

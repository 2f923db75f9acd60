/*
 * An AppCompat checkbox that can expose an extra error state to its drawables:
 * onCreateDrawableState merges the error attribute while hasError is set, and every setChecked
 * call clears the flag and refreshes the drawable state before delegating.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import ru.jalnotro.R

class PaySdkUIKitCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs, 0) {

    private var hasError: Boolean = false

    private val errorStateSet = intArrayOf(
        R.attr.mtsPaySdkUiKitErrorState
    )

    private fun setIsError(isError: Boolean) {
        hasError = isError
        refreshDrawableState()
    }

    // Adds the error state to the drawable state while the error flag is set.
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One slot more than requested is reserved so mergeDrawableStates has room to append the
        // single error attribute.
        var drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (hasError) {
            View.mergeDrawableStates(drawableState, errorStateSet)
        } else {
            drawableState = super.onCreateDrawableState(extraSpace)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        hasError = false
        setIsError(false)
        super.setChecked(checked)
    }
}

/*
 * Shows an email field with a clear icon, error and success icons and top and bottom texts, all
 * styled by updateState from the flags and focus. Each completed text change stores the extracted
 * value, clears hasError and userEdited, notifies onEmailChanged and redraws; focus changes redraw
 * too. setError shows a given message until the next text change, after which the default bottom
 * text returns.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.resolveColor
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.mask.PaySdkUIKitInputMaskEditText

class PaySdkUIKitEditTextEmailInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private var defaultBottomText: String = ""
    private var email = ""

    /**
     * Read by updateState: without hasSuccess a non-empty value is styled as an error once
     * unfocused, or while focused if userEdited is set.
     */
    internal var hasSuccess = false
    internal var hasError = false
    internal var userEdited = false

    var editIsFocused: (() -> Unit)? = null
    var imageViewClicked: (() -> Unit)? = null
    var onEmailChanged: ((email: String) -> Unit)? = null

    internal val maskEditText: PaySdkUIKitInputMaskEditText
    private val clearImageView: ImageView
    private val errorImageView: ImageView
    private val successImageView: ImageView
    private val bottomTextView: TextView
    private val topTextView: TextView

    init {
        inflate(context, R.layout.pay_sdk_uikit_edit_text_email_input_view, this)

        with(findViewById<PaySdkUIKitInputMaskEditText>(R.id.paySdkUIKitEmailEditText)) {
            maskEditText = this
        }
        with(findViewById<ImageView>(R.id.paySdkUIKitHelpImageView)) {
        }
        with(findViewById<ImageView>(R.id.paySdkUIKitImageViewClear)) {
            clearImageView = this
            setOnClickListener {
                imageViewClicked?.invoke()
                // The clear icon empties the field, as the other inputs' do (the branch the rtk
                // wizard's merged MultiActionClickListener held).
                setEmail("")
            }
        }
        with(findViewById<ImageView>(R.id.paySdkUIKitImageViewErrorInfo)) {
            errorImageView = this
        }
        with(findViewById<ImageView>(R.id.paySdkUIKitImageViewSuccessInfo)) {
            successImageView = this
        }
        with(findViewById<TextView>(R.id.paySdkUIKitBottomTextView)) {
            bottomTextView = this
        }
        with(findViewById<TextView>(R.id.paySdkUIKitTopTextView)) {
            topTextView = this
        }
        maskEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                editIsFocused?.invoke()
            }
            updateState()
        }
        // The extracted value, not the masked display text, becomes email; an earlier setError is
        // dropped, so it must be called again after an edit.
        maskEditText.onCompleteTextChanged = { extractedValue, _ ->
            email = extractedValue
            hasError = false
            userEdited = false
            onEmailChanged?.invoke(extractedValue)
            updateState()
        }
    }

    /**
     * Puts the text into the field and moves the cursor to the end when it is not empty.
     */
    fun setEmail(bill: String) {
        maskEditText.setText(bill)
        maskEditText.text?.let { value ->
            if (value.isNotEmpty()) {
                maskEditText.setSelection(value.length)
            }
        }
    }

    /**
     * The message stays because updateState replaces the bottom text only while hasError is false.
     */
    fun setError(text: String) {
        hasError = true
        bottomTextView.text = text
        updateState()
    }

    fun setDefaultBottomText(text: String) {
        defaultBottomText = text
        updateState()
    }

    /**
     * An empty email gets a neutral look with no icons whatever the flags; otherwise the clear
     * icon shows only while focused and the others only while unfocused.
     */
    internal fun updateState() {
        if (email.isEmpty()) {
            maskEditText.setBackgroundResource(R.drawable.pay_sdk_uikit_input_bg_selector)
            clearImageView.setVisible(false)
            errorImageView.setVisible(false)
            successImageView.setVisible(false)
            bottomTextView.setTextColor(R.color.mts_pay_sdk_uikit_text_secondary.resolveColor(context))
        } else {
            clearImageView.setVisible(maskEditText.isFocused)
            errorImageView.setVisible(hasError && !maskEditText.isFocused)
            successImageView.setVisible(!hasError && hasSuccess && !maskEditText.isFocused)
            // Example: non-empty, unfocused, hasError and hasSuccess both false gives the error
            // background and negative colours, but no error icon, which needs hasError.
            maskEditText.setBackgroundResource(
                if ((hasError || !hasSuccess) && !maskEditText.isFocused) R.drawable.pay_sdk_uikit_input_bg_error
                else R.drawable.pay_sdk_uikit_input_bg_selector
            )
            // && binds tighter than ||, so this reads hasError || (!hasSuccess && (unfocused ||
            // userEdited)); the top text uses the same test, limited to a non-empty email.
            bottomTextView.setTextColor((if (hasError || !hasSuccess && (!maskEditText.isFocused || userEdited)) R.color.mts_pay_sdk_uikit_text_negative else R.color.mts_pay_sdk_uikit_text_secondary).resolveColor(context))
        }
        topTextView.setTextColor((if (email.isNotEmpty() && (hasError || !hasSuccess && (!maskEditText.isFocused || userEdited))) R.color.mts_pay_sdk_uikit_text_negative else R.color.mts_pay_sdk_uikit_text_secondary).resolveColor(context))
        if (!hasError) {
            bottomTextView.text = defaultBottomText
        }
        // Visibility depends on the text shown, so a setError message shows even while no
        // default text is set.
        bottomTextView.setVisible(bottomTextView.text.isNotEmpty())
    }
}

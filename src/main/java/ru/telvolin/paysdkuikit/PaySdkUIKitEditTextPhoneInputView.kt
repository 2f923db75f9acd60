/*
 * A phone-number input that, like the OTP field, inflates a layout and recomputes every visual in
 * updateViewState. Here the visuals come from the stored phone, the hasError, isLoading, isEdited
 * and isComplete flags, and focus, and the view adds a success icon and a container whose
 * background carries the error state. isComplete is read but never written in this file, and
 * updateViewState is internal, so code that changes the flag can refresh the view.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.resolveColor
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.mask.PaySdkUIKitInputMaskEditText

class PaySdkUIKitEditTextPhoneInputView @JvmOverloads
    constructor (context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    internal var isEdited = false
    internal var isComplete = false
    private var isLoading = false
    private var hasError = false
    private var defaultBottomText: String = ""
    private var phone: String = ""

    var onPhoneChanged: ((String) -> Unit)? = null
    var editIsFocused: (() -> Unit)? = null
    var imageViewClicked: (() -> Unit)? = null

    internal val editText: PaySdkUIKitInputMaskEditText
    private val helpImageView: ImageView
    private val clearImageView: ImageView
    private val errorInfoImageView: ImageView
    private val successImageView: ImageView
    private val bottomTextView: TextView
    private val topTextView: TextView
    private val phoneInputContainer: View
    private val progressBar: ProgressBar

    init {
        inflate(context, R.layout.pay_sdk_uikit_edit_text_phone_input_view, this)

        editText = findViewById(R.id.paySdkUIKitPhoneEditText)
        helpImageView = findViewById(R.id.paySdkUIKitHelpImageView)
        clearImageView = findViewById(R.id.paySdkUIKitImageViewClear)
        errorInfoImageView = findViewById(R.id.paySdkUIKitImageViewErrorInfo)
        successImageView = findViewById(R.id.paySdkUIKitImageViewSuccessInfo)
        bottomTextView = findViewById(R.id.paySdkUIKitBottomTextView)
        topTextView = findViewById(R.id.paySdkUIKitTopTextView)
        phoneInputContainer = findViewById(R.id.paySdkUIKitPhoneInputContainer)
        progressBar = findViewById(R.id.paySdkUiKitPhoneProgressBar)

        // Unlike the OTP field, the view is refreshed before the text is cleared.
        clearImageView.setOnClickListener {
            imageViewClicked?.invoke()
            phone = ""
            updateViewState()
            editText.setText("")
        }
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                editIsFocused?.invoke()
            }
            updateViewState()
        }
        // Every completed change clears isLoading, hasError and isEdited, so the loading, error
        // and edited states end when this callback fires.
        editText.onCompleteTextChanged = { value, _ ->
            phone = value
            isLoading = false
            hasError = false
            isEdited = false
            onPhoneChanged?.invoke(phone)
            updateViewState()
        }
    }

    internal fun updateViewState() {
        val isEmptyPhone = phone.isEmpty()
        // && binds tighter than ||, so this reads as: empty, or no error and either complete or
        // focused while not edited. Example: an incomplete, unfocused number without an error
        // gives the negative colour.
        val topTextColor = if (isEmptyPhone || !hasError && (isComplete || editText.isFocused && !isEdited)) {
            R.color.mts_pay_sdk_uikit_text_secondary
        } else {
            R.color.mts_pay_sdk_uikit_text_negative
        }
        topTextView.setTextColor(topTextColor.resolveColor(context))

        // Focus always gives the selector, and an unfocused number that is empty, errored or
        // incomplete gets the error background; this value is used only when a phone is present.
        val inputBg = if ((isEmptyPhone || hasError || !isComplete) && !editText.isFocused) {
            R.drawable.pay_sdk_uikit_input_bg_error
        } else {
            R.drawable.pay_sdk_uikit_input_bg_selector
        }

        // errorInfoImageView is hidden in this branch.
        if (isEmptyPhone) {
            // With no phone, the container gets the plain selector whatever the flags, and only
            // the top text colour and the bottom text's content and visibility still follow them.
            phoneInputContainer.setBackgroundResource(R.drawable.pay_sdk_uikit_input_bg_selector)
            clearImageView.setVisible(false)
            errorInfoImageView.setVisible(false)
            progressBar.setVisible(false)
            successImageView.setVisible(false)

            val bottomTextColor = R.color.mts_pay_sdk_uikit_text_secondary
            bottomTextView.setTextColor(bottomTextColor.resolveColor(context))
        } else {
            phoneInputContainer.setBackgroundResource(inputBg)
            // The clear icon needs focus and is hidden while loading.
            clearImageView.setVisible(editText.isFocused && !isLoading)
            errorInfoImageView.setVisible(hasError && !editText.isFocused)
            // The success icon shows only for a complete number with no error and no loading, once
            // focus has left.
            successImageView.setVisible(!hasError && !isLoading && isComplete && !editText.isFocused)
            progressBar.setVisible(isLoading)

            // Negative when there is an error, or when the number is incomplete and either
            // unfocused or edited.
            val bottomTextColor = if (hasError || (!isComplete && (!editText.isFocused || isEdited))) {
                R.color.mts_pay_sdk_uikit_text_negative
            } else {
                R.color.mts_pay_sdk_uikit_text_secondary
            }
            bottomTextView.setTextColor(bottomTextColor.resolveColor(context))
        }

        if (!hasError) bottomTextView.text = defaultBottomText
        // The bottom text is hidden only when there is no error and the number is complete or
        // focused but not edited; unlike the OTP field, this does not check that the text is
        // non-empty.
        val showBottomText = !(!hasError && (isComplete || (editText.isFocused && !isEdited)))

        bottomTextView.setVisible(showBottomText)
    }

    fun setError(text: String) {
        hasError = true

        bottomTextView.text = text

        updateViewState()
    }

    fun setDefaultBottomText(text: String) {
        defaultBottomText = text
        updateViewState()
    }

    fun setPhone(phone: String) {
        // phone changes only through the completed-text callback; this method fills the field and
        // moves the cursor to the end.
        editText.setText(phone)
        val text = editText.text
        if (!text.isNullOrEmpty()) editText.setSelection(text.length)
    }
}

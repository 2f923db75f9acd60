/*
 * A one-time-code input that inflates its layout and sets the colours, background and icon
 * visibility of the masked edit text and its labels from the stored code, the hasError and
 * isInvalid flags, and focus. The clear icon, focus changes and the edit text's completed-text
 * callback each update that state and then call updateViewState, which recomputes every visual
 * from scratch.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.resolveColor
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.mask.PaySdkUIKitInputMaskEditText

class PaySdkUIKitEditTextOTPInputView @JvmOverloads
    constructor (context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    private var hasError = false
    internal var isInvalid = false

    private var defaultBottomText: String = ""
    private var code = ""

    var onCodeChanged: ((String) -> Unit)? = null
    var editIsFocused: (() -> Unit)? = null
    var imageViewClicked: (() -> Unit)? = null

    internal val editText: PaySdkUIKitInputMaskEditText
    private val helpImageView: ImageView
    internal val clearImageView: ImageView
    internal val errorInfoImageView: ImageView
    private val bottomTextView: TextView
    private val topTextView: TextView
    internal val progressBar: ProgressBar

    init {
        inflate(context, R.layout.pay_sdk_uikit_edit_text_otp_input_view, this)

        editText = findViewById(R.id.paySdkUIKitOTPEditTextInput)
        // The edit text does not save or restore its own text, so on recreation the framework does
        // not put back text that the new, empty code field would know nothing about.
        editText.isSaveEnabled = false
        helpImageView = findViewById(R.id.paySdkUIKitHelpImageView)
        clearImageView = findViewById(R.id.paySdkUIKitImageViewClear)
        errorInfoImageView = findViewById(R.id.paySdkUIKitImageViewErrorInfo)
        bottomTextView = findViewById(R.id.paySdkUIKitBottomTextView)
        topTextView = findViewById(R.id.paySdkUIKitTopTextView)
        progressBar = findViewById(R.id.paySdkOtpProgressBar)

        clearImageView.setOnClickListener {
            imageViewClicked?.invoke()
            code = ""
            editText.setText("")
        }
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                editIsFocused?.invoke()
            }
            updateViewState()
        }
        // Any completed change clears both error flags, so an error lasts only until the user
        // edits the code.
        editText.onCompleteTextChanged = { value, _ ->
            code = value
            hasError = false
            isInvalid = false
            onCodeChanged?.invoke(code)
            updateViewState()
        }
    }

    internal fun updateViewState() {
        val isEmptyCode = code.isEmpty()

        // Example: code 1234 with no error, not invalid and no focus gives the negative colour,
        // and the same code while focused gives secondary.
        val textColor = if (!isEmptyCode && (hasError || !editText.isFocused || isInvalid)) {
            R.color.mts_pay_sdk_uikit_text_negative
        } else {
            R.color.mts_pay_sdk_uikit_text_secondary
        }

        topTextView.setTextColor(textColor.resolveColor(context))

        // The error background needs a code, an error and no focus, so focusing the field returns
        // it to the selector.
        val inputBg = if (isEmptyCode || !hasError || editText.isFocused) {
            R.drawable.pay_sdk_uikit_input_bg_selector
        } else {
            R.drawable.pay_sdk_uikit_input_bg_error
        }
        editText.setBackgroundResource(inputBg)
        // The error icon is hidden while no code has been entered
        errorInfoImageView.setVisible(!isEmptyCode && hasError && !editText.isFocused)
        clearImageView.setVisible(if (isEmptyCode) false else editText.isFocused)

        val bottomTextColor = if (!isEmptyCode && (!editText.isFocused || hasError || isInvalid)) {
            R.color.mts_pay_sdk_uikit_text_negative
        } else {
            R.color.mts_pay_sdk_uikit_text_secondary
        }
        bottomTextView.setTextColor(bottomTextColor.resolveColor(context))

        // While an error is set, the bottom text keeps the message from setError instead of the
        // default.
        if (!hasError) bottomTextView.text = defaultBottomText
        bottomTextView.setVisible(defaultBottomText.isNotEmpty())
        // Unlike the colours, this does not check for an empty code, so an unfocused empty field
        // still shows non-empty default text.
        val showBottomText = (hasError || !editText.isFocused || isInvalid)
            && bottomTextView.text.isNotEmpty()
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

    // code itself changes only through the edit text's completed-text callback; this method fills
    // the field and puts the cursor at the end.
    fun setCode(code: String) {
        editText.setText(code)
        val text = editText.text
        if (!text.isNullOrEmpty()) editText.setSelection(text.length)
    }

    fun setCodeLength(codeLength: Int) {
        // This replaces the whole filter array, so any filters set on the edit text before are
        // dropped.
        editText.filters = arrayOf(InputFilter.LengthFilter(codeLength))
    }
}

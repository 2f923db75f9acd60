/*
 * Builds a bill number entry field around a masked edit text and redraws its state in updateUi
 * from the stored bill and the hasError, isComplete, isIncomplete and showProgress flags. Each
 * completed mask change stores the extracted value, clears the error, progress and incomplete
 * flags, notifies onBillChanged and redraws; setError raises the error with a message and redraws.
 * The flags other than hasError are plain fields, so changes to them show only on the next
 * updateUi call.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.resolveColor
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.mask.PaySdkUIKitInputMaskEditText

class PaySdkUIKitEditTextBillInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Edit text for bill number input.
     */
    private val billEditText: PaySdkUIKitInputMaskEditText

    /** The bill's edit text, for the screen to focus. */
    val editText: PaySdkUIKitInputMaskEditText get() = billEditText
    val helpImageView: ImageView
    private val clearImageView: ImageView
    private val errorInfoImageView: ImageView
    private val bottomTextView: TextView
    val topTextView: TextView
    private val progressBar: ProgressBar

    /**
     * Raw bill string number
     */
    private var bill = ""
    /**
     * Show or hide loading progress bar
     */
    var showProgress = false
    /**
     * Indicate if bill has error or bottom text description
     */
    private var hasError: Boolean = false
    /**
     * Indicate if a bill number is unrecognizable
     */
    internal var isIncomplete: Boolean = false
    /**
     * Indicate if a bill number is recognizable
     */
    var isComplete: Boolean = false

    /**
     * Default bottom text description in case of error is not applicable
     */
    var defaultBottomText: String = ""
        set(value) {
            field = value
            updateUi()
        }

    /**
     * Callback for bill changes.
     */
    var onBillChanged: ((String) -> Unit)? = null
    /**
     * Callback for edit text focus.
     */
    var editIsFocused: (() -> Unit)? = null
    /**
     * Callback for image view click.
     */
    var imageViewClicked: (() -> Unit)? = null

    init {
        inflate(context, R.layout.pay_sdk_uikit_edit_text_bill_input_view, this)
        billEditText = findViewById(R.id.paySdkUIKitBillEditText)
        helpImageView = findViewById(R.id.paySdkUIKitHelpImageView)
        clearImageView = findViewById(R.id.paySdkUIKitImageViewClear)
        errorInfoImageView = findViewById(R.id.paySdkUIKitImageViewErrorInfo)
        bottomTextView = findViewById(R.id.paySdkUIKitBottomTextView)
        topTextView = findViewById(R.id.paySdkUIKitTopTextView)
        progressBar = findViewById(R.id.paySdkUiKitBillProgressBar)

        clearImageView.setOnClickListener(BillClearClickListener(this))
        billEditText.onFocusChangeListener = BillFocusChangeListener(this)

        // The second callback argument is ignored; only the extracted value is kept as the bill.
        billEditText.onCompleteTextChanged = { extractedValue, _ ->
            bill = extractedValue
            hasError = false
            showProgress = false
            isIncomplete = false
            onBillChanged?.invoke(extractedValue)
            updateUi()
        }
    }

    fun setBill(bill: String) {
        // The cursor is moved to the end of the text after it is set, so further typing appends.
        billEditText.setText(bill)
        billEditText.text?.let {
            if (it.isNotEmpty()) {
                billEditText.setSelection(it.length)
            }
        }
    }

    /**
     * Display error
     * @param text - text message
     */
    fun setError(text: String) {
        // The message survives later updateUi calls until an edit clears hasError, because
        // updateUi replaces the bottom text only when there is no error.
        hasError = true
        bottomTextView.text = text
        updateUi()
    }

    fun updateUi() {
        val bottomText: String

        // An empty bill resets to a neutral look regardless of hasError, though the bottom text
        // may still show below.
        if (bill.isEmpty()) {
            billEditText.setBackgroundResource(R.drawable.pay_sdk_uikit_input_bg_selector)
            clearImageView.setVisible(false)
            errorInfoImageView.setVisible(false)
            progressBar.setVisible(false)
            bottomTextView.setTextColor(resolveColor(R.color.mts_pay_sdk_uikit_text_secondary, context))
            topTextView.setTextColor(resolveColor(R.color.mts_pay_sdk_uikit_text_secondary, context))
        } else {
            // The clear icon is hidden while loading, and the error icon only appears once the
            // field loses focus.
            clearImageView.setVisible(billEditText.isFocused && !showProgress)
            errorInfoImageView.setVisible(hasError && !billEditText.isFocused)
            progressBar.setVisible(showProgress)
            billEditText.setBackgroundResource(
                when ((hasError || !isComplete) && !billEditText.isFocused) {
                    true -> {
                        R.drawable.pay_sdk_uikit_input_bg_error
                    }
                    false -> {
                        R.drawable.pay_sdk_uikit_input_bg_selector
                    }
                }
            )
            bottomTextView.setTextColor(
                resolveColor(
                    when (!hasError && (isComplete || billEditText.isFocused && !isIncomplete)) {
                        true -> {
                            R.color.mts_pay_sdk_uikit_text_secondary
                        }
                        false -> {
                            R.color.mts_pay_sdk_uikit_text_negative
                        }
                    },
                    context
                )
            )

            topTextView.setTextColor(
                resolveColor(
                    when (hasError || !isComplete && (!billEditText.isFocused || isIncomplete)) {
                        true -> {
                            R.color.mts_pay_sdk_uikit_text_negative
                        }
                        false -> {
                            R.color.mts_pay_sdk_uikit_text_secondary
                        }
                    },
                    context
                )
            )
        }

        // defaultBottomText replaces the text only without an error, so clearing hasError restores
        // it.
        if (!hasError) {
            bottomText = defaultBottomText
            bottomTextView.text = bottomText
        }
        // Visibility follows the text shown, so an error message set through setError shows even
        // while defaultBottomText is empty.
        bottomTextView.setVisible(bottomTextView.text.isNotEmpty())
    }
}

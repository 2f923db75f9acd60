package ru.telvolin.paysdkuikit.contacts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.isNumeric
import ru.telvolin.paysdkuikit.ext.resolveColor
import ru.telvolin.paysdkuikit.ext.setVisible

/**
 * A UI component for contact input field with an optional top label, bottom label/error,
 * clear button, error icon, loading indicator, and optional phone prefix.
 *
 * The background, label colors and icons are updated from the current text, focus,
 * error and loading state.
 *
 * @property onCompleteInput Callback invoked with the extracted value when the input text is changed and fully processed.
 */
public class PaySdkUiKitEditTextContactsInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Runs after each completed text change, once loading and error flags are reset. A setError or
     * setLoading call made here survives into the updateState that follows.
     */
    public var onCompleteInput: ((String) -> Unit)? = null

    private var isLoading = false
    private var hasError = false
    internal var isErrorSuppressed: Boolean = false
    internal var isInputValid: Boolean = true

    internal var isPrefixVisible: Boolean = false

    private val topLabelView: TextView
    private val containerView: View
    private val phonePrefixView: TextView
    internal val editTextView: PaySdkUiKitInputMaskContactsEditText
    internal val clearIconView: ImageView
    private val errorIconView: ImageView
    private val bottomLabelView: TextView
    private val progressBarView: ProgressBar

    private var bottomText: String = ""

    init {
        View.inflate(context, R.layout.pay_sdk_uikit_edit_text_contacts_input, this)

        topLabelView = findViewById(R.id.paySdkUiKitContactsInputTextViewTopLabel)
        containerView = findViewById(R.id.paySdkUiKitContactsInputContainer)
        phonePrefixView = findViewById(R.id.paySdkUiKitContactsInputPhonePrefix)
        editTextView = findViewById(R.id.paySdkUiKitContactsInputEditText)
        clearIconView = findViewById(R.id.paySdkUiKitContactsInputImageViewClear)
        errorIconView = findViewById(R.id.paySdkUiKitContactsInputImageViewError)
        bottomLabelView = findViewById(R.id.paySdkUiKitContactsInputTextViewBottomLabel)
        progressBarView = findViewById(R.id.paySdkUiKitContactsInputProgressBar)

        clearIconView.setOnClickListener(ClearTextClickListener(this))
        editTextView.setOnFocusChangeListener(FocusChangeListener(this))

        // Every completed edit clears loading, error and suppression, so an error raised for
        // earlier text never outlives new typing.
        editTextView.onCompleteTextChanged = { input, _ ->
            isPrefixVisible = input.isNumeric()

            isLoading = false
            hasError = false
            isErrorSuppressed = false

            // Invoked before updateState so state changes made by the callback are rendered in the
            // same pass.
            onCompleteInput?.invoke(input)

            updateState()
        }
        // Initial pass so the background, icons and label colors match an empty field.
        updateState()
    }

    internal fun updateState() {
        val editTextValue = editTextView.text

        val labelColor = when {
            // With no text, the clear icon and progress bar are hidden and both labels use the
            // secondary color, whatever the error flags say.
            editTextValue.isNullOrEmpty() -> {
                containerView.setBackgroundResource(R.drawable.pay_sdk_uikit_input_bg_selector)

                clearIconView.setVisible(false)
                errorIconView.setVisible(false)
                progressBarView.setVisible(false)

                phonePrefixView.setVisible(isPrefixVisible)

                bottomLabelView.setTextColor(R.color.mts_pay_sdk_uikit_text_secondary.resolveColor(context))

                R.color.mts_pay_sdk_uikit_text_secondary
            }

            else -> {
                // The clear icon appears only while the field has focus and is not loading.
                clearIconView.setVisible(editTextView.isFocused && !isLoading)
                errorIconView.setVisible(hasError && !editTextView.isFocused)

                progressBarView.setVisible(isLoading)

                phonePrefixView.setVisible(isPrefixVisible)

                // The error background shows only while unfocused; focusing the field returns it
                // to the normal selector.
                containerView.setBackgroundResource(
                    if ((hasError || !isInputValid) && !editTextView.isFocused) {
                        R.drawable.pay_sdk_uikit_input_bg_error
                    } else {
                        R.drawable.pay_sdk_uikit_input_bg_selector
                    }
                )

                bottomLabelView.setTextColor(
                    if (hasError || (!isInputValid && (!editTextView.isFocused || isErrorSuppressed))) {
                        R.color.mts_pay_sdk_uikit_text_negative.resolveColor(context)
                    } else {
                        R.color.mts_pay_sdk_uikit_text_secondary.resolveColor(context)
                    }
                )

                // Same condition as the bottom label, so the top and bottom labels always share a
                // color.
                if (hasError || (!isInputValid && (!editTextView.isFocused || isErrorSuppressed))) {
                    R.color.mts_pay_sdk_uikit_text_negative
                } else {
                    R.color.mts_pay_sdk_uikit_text_secondary
                }
            }
        }

        topLabelView.setTextColor(labelColor.resolveColor(context))
        // While hasError is set, the bottom label keeps the message from setError instead of
        // bottomText. The label is visible in the error state or when a default text is set.
        if (!hasError) bottomLabelView.text = bottomText
        bottomLabelView.setVisible(hasError || bottomText.isNotEmpty())
    }

    /**
     * Sets the top label text displayed above the input field.
     *
     * @param text The text to display as the top label. If null or empty, the label will be hidden.
     */
    public fun setTopText(text: String?) {
        topLabelView.setVisible(!text.isNullOrEmpty())
        topLabelView.text = text
    }

    /**
     * Sets the default bottom text used when there is no error state.
     * If error state is active, the error message is kept instead.
     *
     * @param text The text to use as the default bottom message (e.g., hints, instructions)
     */
    public fun setDefaultBottomText(text: String) {
        // Stored even during an error; it is shown once hasError is cleared by the next completed
        // edit.
        bottomText = text
        updateState()
    }

    /**
     * Sets the error message displayed in the bottom label and applies error styling to the input field.
     *
     * @param text The error message to display.
     */
    public fun setError(text: String) {
        // Set before updateState so the error text assigned next is not replaced by bottomText.
        hasError = true
        bottomLabelView.text = text
        updateState()
    }

    /**
     * Sets the hint text displayed in the main input field when it is empty.
     *
     * @param text The hint text to display. If null, no hint will be shown.
     */
    public fun setHint(text: String?) {
        editTextView.setHint(text)
        updateState()
    }

    /**
     * Sets the text content of the input field with automatic prefix visibility detection.
     *
     * The method:
     * 1. Checks whether the text is numeric and sets prefix visibility accordingly
     * 2. Sets the editable text for the input field
     * 3. Positions cursor at the end of text if text is not empty
     * 4. Triggers state update
     *
     * @param input The text to display in the input field
     */
    public fun setText(input: String) {
        // Decided before the text is set so updateState sees prefix visibility matching the new
        // text.
        isPrefixVisible = input.isNumeric()
        editTextView.setText(input)
        // Moves the cursor to the end so typing continues after the set value; skipped for empty
        // text.
        if (!editTextView.text.isNullOrEmpty()) editTextView.setSelection(editTextView.text?.length ?: 0)
        updateState()
    }

    public fun setLoading(inProgress: Boolean) {
        isLoading = inProgress

        updateState()
    }

    public companion object {

        private const val DEFAULT_STATE = 0
    }
}

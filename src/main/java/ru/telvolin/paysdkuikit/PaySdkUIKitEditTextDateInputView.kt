/*
 * Shows a dd.MM.yyyy date field whose typed text is parsed strictly into a Calendar, checked
 * against optional bounds and shown through background, icons and texts. Each completed text
 * change either parses the text or, while suppressChange is set, keeps the held date. Both paths
 * then validate and redraw through updateViewState and report the result, or null, to
 * onDateChanged. Focus changes also redraw, since the look depends on focus as well as hasError.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.resolveColor
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.mask.PaySdkUIKitInputMaskEditText

class PaySdkUIKitEditTextDateInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Last parsed or set date; null while the text is incomplete or not a real date.
     */
    private var date: Calendar? = null

    /**
     * Inclusive bounds compared by time in validateDate and updateViewState; null means no bound
     * on that side.
     */
    internal var minDate: Calendar? = null
    internal var maxDate: Calendar? = null
    /**
     * Drives every visual state; validateDate treats a null date as an error.
     */
    internal var hasError: Boolean = false
    var editIsFocused: (() -> Unit)? = null
    var imageViewClicked: (() -> Unit)? = null
    var onCalendarClicked: (() -> Unit)? = null
    var onDateChanged: ((Calendar?) -> Unit)? = null

    /**
     * Takes the date picked in a calendar dialog opened for this field.
     */
    val dateListener = DateInputDateSetListener(this)

    /**
     * Strict parsing makes texts like 31.02.2024 fail instead of rolling over; a full value is 10
     * characters, which the completeness check below relies on.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy").apply { isLenient = false }
    /**
     * One-shot flag: the next completed text change clears it and revalidates the date already
     * held, without parsing.
     */
    internal var suppressChange = false

    internal val maskEditText: PaySdkUIKitInputMaskEditText
    private val helpImageView: ImageView
    internal val calendarImageView: ImageView
    private val errorImageView: ImageView
    private val bottomTextView: TextView
    private val topTextView: TextView

    init {
        inflate(context, R.layout.pay_sdk_uikit_edit_text_date_input_view, this)

        with(findViewById<PaySdkUIKitInputMaskEditText>(R.id.paySdkUIKitEditTextDate)) {
            maskEditText = this
        }
        with(findViewById<ImageView>(R.id.paySdkUIKitHelpImageView)) {
            helpImageView = this
        }
        with(findViewById<ImageView>(R.id.paySdkUIKitImageViewCalendar)) {
            calendarImageView = this
            setOnClickListener { onCalendarClicked?.invoke() }
        }
        with(findViewById<ImageView>(R.id.paySdkUIKitImageViewErrorInfo)) {
            errorImageView = this
        }
        with(findViewById<TextView>(R.id.paySdkUIKitBottomTextView)) {
            bottomTextView = this
        }
        with(findViewById<TextView>(R.id.paySdkUIKitTopTextView)) {
            topTextView = this
        }
        maskEditText.onCompleteTextChanged = { _, dateText ->
            if (suppressChange) {
                suppressChange = false
                validateDate()
                updateViewState()
                onDateChanged?.invoke(date)
            } else {
                // Shorter text clears both date and error, so half-typed input is not flagged.
                if (dateText.length == 10) {
                    (try {
                        dateFormat.parse(dateText)
                    } catch (e: ParseException) {
                        null
                    })?.let {
                        // the selected day counts up to its last second
                        date = Calendar.getInstance().apply {
                            // Example: with minDate at 15.01.2024 10:00, typing 15.01.2024 gives
                            // 23:59 that day, not before minDate, so the same day passes.
                            time = it
                            set(Calendar.HOUR_OF_DAY, 23)
                            set(Calendar.MINUTE, 59)
                            set(Calendar.SECOND, 59)
                        }
                        validateDate()
                    } ?: run {
                        // A full but unparseable text leaves date null and shows the format
                        // message, since the field text is not empty.
                        date = null
                        hasError = true
                        updateViewState()
                    }
                } else {
                    date = null
                    hasError = false
                    updateViewState()
                }
                onDateChanged?.invoke(date)
            }
        }
        maskEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                editIsFocused?.invoke()
            }
            updateViewState()
        }
    }

    /**
     * Keeps the given Calendar as it is, time included, then shows it formatted with the cursor at
     * the end.
     */
    fun setDate(date: Calendar) {
        this.date = date
        dateFormat.format(date.time).apply {
            maskEditText.setText(this)
            if (isNotEmpty()) {
                maskEditText.setSelection(length)
            }
        }
    }

    /**
     * A null date makes let return null, and null != false, so hasError becomes true; a date
     * before minDate sets the error and leaves validateDate early; otherwise the error is whether
     * the date is after maxDate.
     */
    internal fun validateDate() {
        hasError = date?.let {
            minDate?.run {
                if (it.time < time) {
                    hasError = true
                    updateViewState()
                    return
                }
            }
            maxDate != null && it.time > maxDate!!.time
        } != false
        updateViewState()
    }

    /**
     * The error background shows only while unfocused; the message tests minDate, then maxDate,
     * and for a null date picks the empty or format text from the field.
     */
    private fun updateViewState() {
        if (hasError) {
            maskEditText.setBackgroundResource(if (maskEditText.isFocused) R.drawable.pay_sdk_uikit_input_bg_selector else R.drawable.pay_sdk_uikit_input_bg_error)
            date?.let {
                if (minDate != null && it.time < minDate!!.time) {
                    bottomTextView.text = context.getString(R.string.pay_sdk_uikit_error_min_date)
                }
                if (maxDate != null && it.time > maxDate!!.time) {
                    bottomTextView.text = context.getString(R.string.pay_sdk_uikit_error_max_date, dateFormat.format(maxDate!!.time))
                }
            } ?: run {
                bottomTextView.text = context.getString(if (maskEditText.text.isNullOrEmpty()) R.string.pay_sdk_uikit_error_empty_date else R.string.pay_sdk_uikit_error_format_date)
            }
        } else {
            maskEditText.setBackgroundResource(if (maskEditText.isFocused) R.drawable.pay_sdk_uikit_input_bg_focused else R.drawable.pay_sdk_uikit_input_bg)
        }
        topTextView.setTextColor(
            (if (hasError) R.color.mts_pay_sdk_uikit_text_negative
            else R.color.mts_pay_sdk_uikit_text_secondary).resolveColor(context)
        )
        bottomTextView.setVisible(hasError)
        // The two conditions are complements, so exactly one of the calendar and error icons is
        // visible.
        calendarImageView.setVisible(maskEditText.isFocused || !hasError)
        errorImageView.setVisible(!maskEditText.isFocused && hasError)
    }
}

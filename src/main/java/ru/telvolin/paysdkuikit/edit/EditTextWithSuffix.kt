/*
 * An EditText that draws extra text around the typed content depending on which mode flag is on: a
 * currency sign after an amount, the untyped rest of a date hint, or an email hint while focused
 * and empty. Currency mode widens the right padding by the sign's width through the setPadding
 * override and attaches an amount formatting watcher. Date mode attaches a mask watcher plus an
 * input filter that rewrites single-character edits against a ten-character date. Pasting can
 * reduce clipboard text to a ten-digit phone number, and pre-IME key events are forwarded to an
 * optional listener.
 */
package ru.telvolin.paysdkuikit.edit

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import pay.ui.input.AmountFormatWatcher
import pay.ui.input.DateMaskWatcher
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.colorRes
import ru.telvolin.paysdkuikit.ext.dimenRes

class EditTextWithSuffix(context: Context, attrs: AttributeSet) : EditText(context, attrs) {

    private var onKeyPreImeListener: ((Int, KeyEvent) -> Unit)? = null

    val hintColor: Int = colorRes(R.color.mts_pay_sdk_uikit_text_secondary, context)
    val inputTextColor: Int = colorRes(R.color.mts_pay_sdk_uikit_text_primary, context)
    val disabledColor: Int = colorRes(R.color.mts_pay_sdk_uikit_text_primary, context)

    init {
        // The text color is chosen only here, from the enabled state at construction.
        setTextColor(if (!isEnabled) disabledColor else inputTextColor)
    }

    /**
     * Its drawn width feeds currencyPadding, so the reserved padding reflects the value current
     * when withCurrency is set.
     */
    var currency = "₽"
    private val zeroText = "0"
    private val currencyMarginStart = dimenRes(R.dimen.pay_sdk_uikit_input_money_cell_ruble_symbol_margin_start, context)
    private val dateHint = context.getString(R.string.pay_sdk_uikit_input_cell_date_hint)

    init {
        // Подсказки времени и пароля загружаются, но не сохраняются
        context.getString(R.string.uikit_input_cell_time_hint)
        context.getString(R.string.uikit_input_cell_password_hint)
    }

    private val emailHint = context.getString(R.string.uikit_input_cell_email_hint)

    /**
     * The date drawing and filterInput index into this string by text position, so it must be at
     * least as long as the typed date.
     */
    private val currentDateHint: String
        get() = customDateHint ?: dateHint

    var customDateHint: String? = null

    var currentLengthFilterForMoney: InputFilter.LengthFilter? = null
    var maxLengthForMoney = Int.MAX_VALUE
    var maxLengthForIntegerPart = Int.MAX_VALUE

    var clearPhonePrefixOnPaste = false
    internal var pendingText = ""

    internal var unusedFlag = false

    private val currencyWatcher = AmountFormatWatcher(this)
    private val dateWatcher = DateMaskWatcher(this)
    /**
     * filterInput returning null keeps the source as typed, while an empty string drops it.
     */
    private val dateFilter = InputFilter { source, _, _, dest, dstart, _ -> filterInput(source, dest, dstart) }

    var withCurrency = false
        set(value) {
            // If currency mode was already on, the previously added sign padding is removed first,
            // so toggling never stacks it: right padding 40 with sign padding 20 gives base 20,
            // and setting true brings it back to 40.
            val rightWithoutCurrency = if (field) paddingRight - currencyPadding() else paddingRight
            field = value
            // The field is updated before this call, so the setPadding override sees the new mode
            // when deciding whether to add the sign width.
            setPadding(paddingLeft, paddingTop, rightWithoutCurrency, paddingBottom)
            if (field) {
                addTextChangedListener(currencyWatcher)
            } else {
                removeTextChangedListener(currencyWatcher)
            }
        }

    var withDateV2 = false
        set(value) {
            field = value
            invalidate()
            if (field) {
                addTextChangedListener(dateWatcher)
                filters += dateFilter
            } else {
                removeTextChangedListener(dateWatcher)
                // Removal matches by equality with the single dateFilter instance, so other
                // filters are kept.
                filters = filters.filterNot { filter -> filter == dateFilter }.toTypedArray()
            }
        }

    var withEmail = false
        set(value) {
            field = value
            invalidate()
        }
    var withPassword = false
        set(value) {
            field = value
            invalidate()
        }
    var withTime = false
        set(value) {
            field = value
            invalidate()
        }

    var customSuffix: String? = null
        set(value) {
            field = value
            invalidate()
        }

    var customHint: CharSequence? = null
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (withCurrency) {
            var rawText = text.toString()
            // The character offset at the bottom-right corner limits measuring to the part of the
            // text that fits the view, so the sign follows the visible text.
            var substringLength = getOffsetForPosition(measuredWidth.toFloat(), height.toFloat())

            // An empty field shows a placeholder zero in the hint color, and only that one
            // character is measured to place the sign after it.
            if (rawText.isEmpty()) {
                paint.color = hintColor
                rawText += zeroText
                canvas.drawText(zeroText, paddingLeft.toFloat(), baseline.toFloat(), paint)
                paint.color = inputTextColor
                substringLength = 1
            }

            val measuredTextWidth = paint.measureText(rawText, 0, substringLength)
            var metricWidth = measuredTextWidth + paddingLeft + currencyMarginStart
            // When the text is wider than the view and fully faded at the right edge, the sign is
            // pushed out by one more margin.
            if (measuredTextWidth > measuredWidth && rightFadingEdgeStrength == 1f) {
                metricWidth += currencyMarginStart
            }

            canvas.drawText(currency, metricWidth, baseline.toFloat(), paint)
        } else if (withDateV2) {
            paint.color = hintColor
            val textPadding = paint.measureText(text.toString()) + paddingLeft
            val dateHint = with(currentDateHint) {
                // Only the hint characters not yet covered by typing are drawn: with a
                // ten-character hint and four typed characters, the last six are drawn right after
                // the text.
                drop(text.length)
            }
            canvas.drawText(dateHint, textPadding, baseline.toFloat(), paint)
        } else if (withEmail) {
            if (hasFocus() && text.isEmpty()) {
                paint.color = hintColor
                // The hint is drawn at x = 0, without the left padding.
                canvas.drawText(emailHint, 0f, baseline.toFloat(), paint)
                paint.color = inputTextColor
            }
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste && clearPhonePrefixOnPaste) {
            // Any failure while reading the clipboard counts as no clip text, so the default paste
            // runs.
            val clipText = runCatching {
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.primaryClip?.getItemAt(0)?.text
            }.getOrNull()
            if (clipText != null) {
                var phone = clipText.toString()
                // Every non-digit is stripped: "+7 (900) 000-00-00" becomes "79000000000", which
                // has 11 digits and starts with 7, so it is trimmed to "9000000000".
                val digits = Regex("[^0-9]").replace(phone, "")
                phone = digits
                // Номер из 11 цифр с известным префиксом обрезается до 10 цифр
                if (digits.length == 11) {
                    for (prefix in listOf("7", "8")) {
                        if (digits.startsWith(prefix)) {
                            phone = digits.substring(prefix.length)
                            break
                        }
                    }
                }
                // Text is set only when the result has exactly 10 characters. The default paste
                // handling then does not run.
                if (phone.length == 10) {
                    setText(phone)
                    return true
                }
            }
        }
        // Other menu items, and pastes that do not reduce to ten digits, go through the default
        // handling.
        return super.onTextContextMenuItem(id)
    }

    fun setOnKeyPreImeListener(listener: (Int, KeyEvent) -> Unit) {
        onKeyPreImeListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // The listener only observes the event, and the return value always comes from the
        // superclass, so the listener cannot consume it.
        onKeyPreImeListener?.invoke(keyCode, event)
        return super.onKeyPreIme(keyCode, event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    /**
     * While currency mode is on, every padding change gets the sign width added on the right,
     * including the call made by the withCurrency setter.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        var customRightPadding = right

        if (withCurrency) {
            customRightPadding = right + currencyPadding()
        }

        super.setPadding(left, top, customRightPadding, bottom)
    }

    /**
     * The margin dimension is counted twice, one margin for each side of the sign, and the sign is
     * measured with the current paint.
     */
    private fun currencyPadding(): Int =
        paint.measureText(currency).toInt() + (dimenRes(R.dimen.pay_sdk_uikit_input_money_cell_ruble_symbol_margin_start, context).toInt() * 2)

    companion object {
        // Returns true only for a destination of exactly ten characters and a source starting with
        // a digit, when the target position is neither a letter nor a dot, or at the end when the
        // previous character is not a letter. Callers use true to reject, so in "12.05.2024" a
        // digit typed at position 3 is dropped.
        private fun Spanned?.isValidDateInsert(dstart: Int, source: CharSequence?): Boolean = when {
            source == null || source.isEmpty() || this == null || this.isEmpty() -> false
            this.length != 10 -> false
            this.length == dstart -> source[0].isDigit() && !this[dstart - 1].isLetter()
            else -> source[0].isDigit() && this[dstart].isLetter().not() && this[dstart] != '.'
        }

        // True for a source equal to "." or for an edit that isValidDateInsert matches;
        // filterInput drops both.
        private fun CharSequence?.isRejectedDateFragment(dstart: Int, spanned: Spanned?): Boolean {
            val isSpecialChar = {
                this == "."
            }

            return isSpecialChar() || spanned.isValidDateInsert(dstart, this)
        }

        /**
         * Фильтр ввода даты: пустая строка отклоняет ввод, null оставляет его без изменений.
         */
        fun EditTextWithSuffix.filterInput(source: CharSequence?, spanned: Spanned?, dstart: Int): String? {
            // The rejection check runs before any rewriting, so typed dots and edits inside a
            // complete date never reach the branches below.
            return when {
                source.isRejectedDateFragment(dstart, spanned) -> ""
                else -> when {
                    // Multi-character input, edits on an empty date and inserts at the end pass
                    // through unchanged.
                    source == null || spanned == null || spanned.isEmpty() || source.length > 1 || dstart == spanned.length -> null
                    spanned.isValidDateInsert(dstart, source) -> ""
                    // An empty source is a deletion; the removed character is replaced by the hint
                    // character at the same position, keeping the length, and the cursor steps
                    // back one.
                    source == "" -> {
                        if (selectionEnd != 0) setSelection(selectionEnd - 1)
                        currentDateHint[dstart].toString()
                    }
                    // A digit typed over a letter placeholder overwrites that single character by
                    // rebuilding the text, and the cursor moves one past its old end.
                    source.isNotEmpty() && source[0].isDigit() && spanned[dstart].isLetter() -> {
                        val selectionEnd = selectionEnd
                        val builder = SpannableStringBuilder(text)
                        builder.replace(dstart, dstart + 1, source)
                        setText(builder)
                        setSelection(selectionEnd + 1)
                        null
                    }
                    source.isNotEmpty() && source[0].isDigit() && dstart < spanned.length -> {

                        // For a digit typed at a dot: a non-dot target is dropped, a dot at the
                        // last position gets the digit appended, and a dot followed by a letter
                        // has that letter overwritten, moving the cursor two past its old end.
                        val result = when {
                            spanned[dstart] != '.' -> ""
                            spanned.length == dstart + 1 -> {
                                with(text) { setText(SpannableStringBuilder(this).append(source)) }
                                setSelection(text.length)
                                null
                            }
                            spanned[dstart + 1].isLetter() -> {
                                val selectionEnd = selectionEnd
                                val builder = SpannableStringBuilder(text)
                                builder.replace(dstart + 1, dstart + 2, source)
                                setText(builder)
                                setSelection(selectionEnd + 2)
                                null
                            }
                            else -> ""
                        }

                        result
                    }
                    dstart == spanned.length && spanned[dstart - 1] == '.' -> {
                        with(text) { setText(SpannableStringBuilder(this).append(source)) }
                        setSelection(text.length)
                        null
                    }
                    else -> null
                }
            }
        }

        /**
         * Вставляет пробелы по указанным позициям с учётом уже вставленных пробелов.
         */
        fun SpannableStringBuilder.insertSpaces(pointIndexes: Set<Int>) {
            // Each earlier insert shifts the later positions by one, so the iteration index is
            // added: {2, 4} in "abcdef" gives "ab cdef", then "ab cd ef". Positions refer to the
            // original text and are assumed to come in ascending order.
            pointIndexes.forEachIndexed { index, dot ->
                insert(index + dot, " ")
            }
        }

        fun SpannableStringBuilder.removeDots() {
            var index = indexOfFirst { char -> char == '.' }
            if (index != -1) {
                delete(index, index + 1)
                // Each call deletes the first dot and recurses, so the recursion depth equals the
                // number of dots.
                removeDots()
            }
        }
    }
}

package ru.telvolin.paysdkuikit.mask

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.cardmask.MaskValidator
import app.mask.CardTypeMask
import app.mask.DateMaskFormatter
import app.mask.ExpiryDateMask
import app.mask.FixedMaskFormatter
import app.mask.GroupedDigitsMask
import app.mask.PhoneMaskFormatter
import ru.jalnotro.R

/**
 * Input field that lays its raw input into the mask of its [MaskTypeHelper] ('#' is a slot) and
 * reports the raw and the masked text after every change of the raw text.
 */
class PaySdkUIKitInputMaskEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs), TextWatcher {

    private companion object {
        const val PLACEHOLDER = '#'
    }

    /** Called with the raw text and the masked text. */
    var onCompleteTextChanged: ((String, String) -> Unit)? = null

    var maskType: MaskTypeHelper = MaskTypeHelper.UNKNOWN
        set(value) {
            field = value
            validator = when (value) {
                MaskTypeHelper.CARD -> CardTypeMask()
                MaskTypeHelper.CARD_DATE -> ExpiryDateMask()
                MaskTypeHelper.PHONE -> PhoneMaskFormatter()
                MaskTypeHelper.BILL -> GroupedDigitsMask()
                MaskTypeHelper.DATE -> DateMaskFormatter()
                MaskTypeHelper.UNKNOWN -> FixedMaskFormatter("")
            }
        }

    private var validator: MaskValidator = FixedMaskFormatter("")
    private var rawText = ""
    private var notifiedText: String? = null
    private var shownText = ""
    private var selfChange = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PaySdkUIKitInputMaskEditText).apply {
            maskType = MaskTypeHelper.entries[getInt(R.styleable.PaySdkUIKitInputMaskEditText_mtsPaySdkUiKitMaskType, MaskTypeHelper.UNKNOWN.ordinal)]
            recycle()
        }
        addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (selfChange) return
        val text = s?.toString().orEmpty()
        val mask = validator.format(rawText)
        if (mask.isEmpty()) {
            rawText = text
            notifyIfChanged(text.trim())
            return
        }
        var raw = text.filter { it !in mask || it == PLACEHOLDER }.replace(" ", "")
        // Erasing only a separator erases the slot before it.
        if (raw == rawText && text.length < shownText.length && raw.isNotEmpty()) raw = raw.dropLast(1)
        val newMask = validator.format(raw)
        raw = raw.take(newMask.count { it == PLACEHOLDER })
        val masked = applyMask(newMask, raw)
        rawText = raw
        shownText = masked
        if (masked != text) {
            selfChange = true
            s?.replace(0, s.length, masked)
            selfChange = false
        }
        setSelection(length())
        notifyIfChanged(masked.trim())
    }

    private fun notifyIfChanged(masked: String) {
        // Listeners are told only when the raw text actually changed.
        if (notifiedText != rawText) {
            notifiedText = rawText
            onCompleteTextChanged?.invoke(rawText, masked)
        }
    }

    /** "##/##" with "123" gives "12/3": the mask is filled up to the last raw char. */
    private fun applyMask(mask: String, raw: String): String {
        if (raw.isEmpty()) return ""
        val out = StringBuilder()
        var next = 0
        for (char in mask) {
            if (next == raw.length) break
            out.append(if (char == PLACEHOLDER) raw[next++] else char)
        }
        return out.toString()
    }
}

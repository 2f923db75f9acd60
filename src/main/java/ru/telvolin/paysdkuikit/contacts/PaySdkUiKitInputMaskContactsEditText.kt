/*
 * EditText that watches its own edits and shows the text through a mask string produced by its
 * current MaskValidator. The validator becomes a PhoneMaskFormatter when the normalized text
 * passes isNumeric, and an empty FixedMaskFormatter otherwise. Each edit runs in three steps.
 * beforeTextChanged clears the affected slots in maskState. onTextChanged inserts the typed
 * characters with the fixed mask characters removed. afterTextChanged rewrites the visible text
 * from maskState, sets the cursor and notifies onCompleteTextChanged. The flags editing,
 * changeInProgress and ignoreChanges keep that rewrite from being handled as a new edit, and
 * applyMask rebuilds the slot tables whenever the mask string changes.
 */
package ru.telvolin.paysdkuikit.contacts

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import maskbuffer.MaskState
import maskbuffer.SelectionRange
import app.cardmask.MaskValidator
import app.mask.FixedMaskFormatter
import app.mask.PhoneMaskFormatter
import ru.telvolin.paysdkuikit.ext.isNumeric

/**
 * Mask text view for enter phone number.
 */
internal class PaySdkUiKitInputMaskContactsEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs, 0), TextWatcher {

    private companion object {
        /**
         * Matches one plus or minus sign; normalizeInput removes every match.
         */
        val SIGN_REGEX = "[+-]".toRegex()
    }

    /**
     * Raw slot contents, kept apart from the displayed text with its fixed characters;
     * buildMaskedText renders it.
     */
    private var maskState: MaskState = MaskState()
    private var placeholderChar: Char = '#'
    private var blankChar: Char = ' '
    private var mask: String? = null

    /**
     * maskPositions[k] is the text index of slot k; for mask "(##)" it is [1, 2].
     */
    private var maskPositions = IntArray(0)
    /**
     * Maps each text index to its slot number, or -1 for a fixed character; for "(##)" it is [-1,
     * 0, 1, -1].
     */
    private var slotIndexes = IntArray(0)
    /**
     * Distinct non-placeholder mask characters plus blankChar; for "(##)" they are '(', ')' and '
     * '.
     */
    private var fixedChars = CharArray(0)
    /**
     * Slot count up to the last editable position; it caps insertion and marks a full mask in
     * endSelection.
     */
    private var maskLength = 0
    /**
     * Text index, not slot number, of the last editable position; 2 for "(##)".
     */
    private var lastSlot = 0
    private var cursorPos = 0
    /**
     * Cleared after each rewrite, so the next onSelectionChanged clamps the cursor once.
     */
    private var selectionApplied = false
    /**
     * False while applyMask rebuilds the tables, so selection clamping and cursor moves that read
     * them are skipped.
     */
    private var maskReady = false

    private var editing = false
    private var changeInProgress = false
    private var ignoreChanges = false
    /**
     * Set when an edit starts past lastSlot; onTextChanged then inserts nothing.
     */
    private var deleting = false
    private var validator: MaskValidator = FixedMaskFormatter("")
    private var cleanText: String? = null

    /**
     * Receives the raw slot text (or the whole text without a mask) and the trimmed displayed
     * text, only when the former changes.
     */
    var onCompleteTextChanged: ((String, String) -> Unit)? = null

    init {
        addTextChangedListener(this)
        textColors
        mask = validator.format(rawText)
        applyMask()
    }

    private val rawText: String get() = maskState.text

    /**
     * Runs before the change, while slotIndexes still matches the old text, and clears the slots
     * in start..start+count.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val currentMask = mask
        if (currentMask == null || currentMask.isEmpty()) return
        // Nested calls caused by this view's own rewrites are ignored until afterTextChanged
        // resets editing.
        if (editing) return
        editing = true

        if (start > lastSlot) deleting = true

        var clearStart = start
        // For a pure deletion, step back over fixed characters, so that deleting ')' in "(##)" at
        // index 3 clears slot 1 at index 2.
        if (after == 0) {
            while (clearStart > 0 && slotIndexes[clearStart] == -1) clearStart--
        }

        val clearEnd = start + count
        val range = SelectionRange()

        for (i in clearStart..clearEnd) {
            if (i >= currentMask.length) break
            val slot = slotIndexes[i]
            if (slot != -1) {
                // range.start counts as unset while it is -1.
                if (range.start == -1) range.start = slot
                range.end = slot
            }
        }

        // A change reaching the end of the text clears every filled slot after range.start.
        if (clearEnd == currentMask.length) range.end = maskState.filledCount()
        if (range.start == range.end && clearStart < clearEnd) {
            val previous = prevEditablePos(range.start - 1)
            if (previous < range.start) range.start = previous
        }
        if (range.start != -1) maskState.applyRange(range)
        // On replacement or deletion, the cursor goes to the editable position at or before start.
        if (count > 0) cursorPos = prevEditablePos(start)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val currentMask = mask
        if (currentMask == null || currentMask.isEmpty()) return
        if (changeInProgress || !editing) return

        changeInProgress = true
        // changeInProgress stays set on this early return, so afterTextChanged still rewrites the
        // text after a deletion.
        if (deleting || count <= 0) return

        val rawStart = slotIndexes[nextEditablePos(start)]
        var insertedText = s?.subSequence(start, start + count).toString()
        // Pasting "(12)" into "(##)" leaves "12", since brackets and blanks are removed.
        fixedChars.forEach { insertedText = insertedText.replace(it.toString(), "") }

        val inserted = maskState.insert(rawStart, maskLength, insertedText)
        if (maskReady) {
            // Cursor goes to the slot after the inserted text. Example: inserting "12" at slot 0
            // of "(##)" gives filledPos 2, past the two slots, so the cursor goes to lastSlot + 1
            // = 3.
            val filledPos = rawStart + inserted
            cursorPos = nextEditablePos(
                if (filledPos < maskPositions.size) {
                    maskPositions[filledPos]
                } else {
                    lastSlot + 1
                },
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.isBlank()) {
            validator = FixedMaskFormatter("")
        } else {
            // "+7 912" becomes "912".
            val textWithoutPrefix = normalizeInput(s.toString())
            val formatter: MaskValidator = if (textWithoutPrefix.isNumeric()) {
                PhoneMaskFormatter()
            } else {
                FixedMaskFormatter("")
            }

            // Formatters are told apart by what they make of an empty string; only a different
            // result swaps the formatter and reseeds maskState.
            if (validator.format("") != formatter.format("")) {
                validator = formatter
                cleanText = textWithoutPrefix
                // After normalization this drops a leading 7 or 8 only from an 11-character text:
                // "89121234567" becomes "9121234567".
                maskState.text = trimPhonePrefix(textWithoutPrefix)
                mask = validator.format(rawText)
                applyMask()
            }
        }

        val currentText: String
        // Only a user edit that passed both earlier callbacks is rewritten. ignoreChanges is set
        // first, so the replace below, which re-enters the watcher, reaches the else branch.
        if (!ignoreChanges && editing && changeInProgress) {
            ignoreChanges = true
            if (maskState.filledCount() == 0) {
                cursorPos = 0
                // With no filled slots the text is cleared entirely instead of showing a blank
                // mask.
                setText(null)
            } else {
                text?.replace(0, text?.length ?: 0, buildMaskedText())
            }

            selectionApplied = false
            try {
                setSelection(cursorPos)
            } catch (error: Exception) {
                error.printStackTrace()
                setText("")
                maskState.text = ""
            }
            editing = false
            changeInProgress = false
            ignoreChanges = false
            deleting = false
            val currentMask = mask
            // A displayed text longer than the mask returns here without notifying or reapplying
            // the mask.
            if (currentMask != null && currentMask.length < s.toString().trim().length) return
            currentText = maskState.text
        } else {
            currentText = if (mask.isNullOrEmpty()) s.toString() else maskState.text
        }

        if (maskState.notifiedText != currentText) {
            maskState.notifiedText = currentText
            onCompleteTextChanged?.invoke(currentText, s.toString().trim())
        }

        // The mask is derived from the current slot text, so it is recomputed after every change
        // and the tables are rebuilt when it differs.
        if (mask != validator.format(rawText)) {
            mask = validator.format(rawText)
            applyMask()
        }
    }

    /**
     * Keeps the selection on editable slots while a mask is active.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val currentMask = mask
        if (currentMask == null || currentMask.isEmpty()) {
            super.onSelectionChanged(selStart, selEnd)
            return
        }

        var start = selStart
        var end = selEnd
        when {
            !maskReady -> Unit
            !selectionApplied -> {
                // With nothing entered and a hint set, the cursor is placed at 0.
                if (maskState.filledCount() == 0 && hint != null) {
                    start = 0
                    end = 0
                } else {
                    start = clampSelection(start)
                    end = clampSelection(end)
                }

                try {
                    setSelection(start, end)
                    selectionApplied = true
                } catch (error: Exception) {
                    error.printStackTrace()
                    setText("")
                    maskState.text = ""
                }
            }
            // Later selections are clamped only when start exceeds the number of filled slots.
            start > maskState.filledCount() -> {
                try {
                    setSelection(clampSelection(start), clampSelection(end))
                } catch (error: Exception) {
                    error.printStackTrace()
                    setText("")
                    maskState.text = ""
                }
            }
        }
        super.onSelectionChanged(start, end)
    }

    /**
     * Rebuilds the slot tables from mask, then re-inserts the previous slot text into a fresh
     * MaskState and redraws it.
     */
    private fun applyMask() {
        val currentMask = mask
        if (currentMask.isNullOrEmpty()) return
        if (placeholderChar == '\u0000') placeholderChar = '#'
        if (blankChar == '\u0000') blankChar = ' '

        maskReady = false
        var previousText = ""
        val positions = IntArray(currentMask.length)
        slotIndexes = IntArray(currentMask.length)
        var filledCount = 0
        var maskedChars = ""

        for (i in currentMask.indices) {
            val char = currentMask[i]
            if (char == placeholderChar) {
                positions[filledCount] = i
                slotIndexes[i] = filledCount++
            } else {
                val value = char.toString()
                if (!maskedChars.contains(value)) {
                    maskedChars += value
                }
                slotIndexes[i] = -1
            }
        }

        // blankChar is always treated as fixed, so typed blanks never reach a slot.
        if (maskedChars.indexOf(blankChar) < 0) maskedChars += blankChar
        fixedChars = maskedChars.toCharArray()
        maskPositions = positions.copyOf(filledCount)
        if (maskState.text.isNotEmpty()) previousText = maskState.text
        maskState = MaskState()
        // The mask needs at least one placeholder, or this index throws.
        cursorPos = maskPositions[0]
        // All three flags stay set while the text is replaced, so the watcher callbacks skip this
        // rewrite.
        editing = true
        changeInProgress = true
        ignoreChanges = true

        if (previousText.isNotEmpty()) {
            // Previous text is truncated to the slot count of the new mask.
            val count = slotIndexes[prevEditablePos(currentMask.length - 1)] + 1
            maskState.insert(0, count, previousText)
            text?.replace(0, text?.length ?: 0, buildMaskedText())
            cursorPos = slotIndexes.indexOfLast { it != -1 }.takeIf { it >= 0 }
                ?: throw RuntimeException("Mask contains only the representation char")
        } else {
            // With no previous text, a mask "(##)" shows "(  )", or nothing when a hint is set.
            setText(if (hint != null) null else currentMask.replace(placeholderChar.toString(), blankChar.toString()))
        }

        editing = false
        changeInProgress = false
        ignoreChanges = false
        maskLength = slotIndexes[prevEditablePos(currentMask.length - 1)] + 1
        lastSlot = slotIndexes.indexOfLast { it != -1 }.takeIf { it >= 0 }
            ?: throw RuntimeException("Mask contains only the representation char")
        maskReady = true
    }

    /**
     * Used only when no mask is set. Returns cleanText cut at its first trailing or doubled
     * whitespace, "12  3" giving "12", and moves cursorPos to its end.
     */
    private fun getCorrectInput(): String {
        val currentText = cleanText
        if (!currentText.isNullOrEmpty()) {
            // Cut the text at the first trailing or doubled whitespace
            var repeatedWhitespaceIndex = -1
            for ((index, char) in currentText.withIndex()) {
                if ((index == currentText.lastIndex && char.isWhitespace()) ||
                    (char.isWhitespace() && currentText[index + 1].isWhitespace())
                ) {
                    repeatedWhitespaceIndex = index
                    break
                }
            }
            val correctText = if (repeatedWhitespaceIndex != -1) {
                currentText.removeRange(repeatedWhitespaceIndex, currentText.length)
            } else {
                currentText
            }
            cursorPos = correctText.length
            return correctText
        } else {
            return ""
        }
    }

    // Drops a leading "+7", then signs and spaces
    private fun normalizeInput(text: String): String {
        // Texts shorter than two characters are returned unchanged, so "+" stays "+".
        if (text.length < 2 || text.isBlank()) return text
        val withoutPrefix = if (text.first() == '+' && text[1] == '7') {
            text.substringAfter("+7")
        } else {
            text
        }
        return withoutPrefix.replace(SIGN_REGEX, "").replace(" ", "")
    }

    // Drops a leading "+7", or a leading 7 or 8 of an 11-digit number
    private fun trimPhonePrefix(text: String): String {
        // "+79121234567" and "79121234567" both become "9121234567"; a 10-character text is
        // unchanged.
        if (text.length < 2 || text.isBlank()) return text
        return if (text.first() == '+' && text[1] == '7') {
            text.substringAfter("+7")
        } else if (text.length == 11 && (text.first() == '7' || text.first() == '8')) {
            text.replaceFirst(text.first().toString(), "")
        } else {
            text
        }
    }

    /**
     * Walks left over fixed characters. Past index 0 it returns the first editable position, so
     * for "(##)" prevEditablePos(0) is 1. A negative input comes back unchanged.
     */
    private fun prevEditablePos(i: Int): Int {
        var index = i
        while (index >= 0 && slotIndexes[index] == -1) {
            index--
            if (index < 0) {
                index = nextEditablePos(0)
                break
            }
        }
        return index
    }

    /**
     * Walks right to an editable position, stopping at lastSlot; inputs beyond lastSlot give
     * lastSlot + 1. For "(##)", 0 gives 1 and 3 gives 3.
     */
    private fun nextEditablePos(i: Int): Int {
        var index = i
        while (index < lastSlot && slotIndexes[index] == -1) {
            index++
        }
        return if (index > lastSlot) lastSlot + 1 else index
    }

    /**
     * Renders the mask with blanks and puts slot k's character at maskPositions[k]; "(##)" holding
     * "1" gives "(1 )".
     */
    private fun buildMaskedText(): String {
        val currentMask = mask
        if (currentMask.isNullOrEmpty()) return getCorrectInput()
        val chars = currentMask.replace(placeholderChar, blankChar).toCharArray()
        maskPositions.indices.forEach { i ->
            chars[maskPositions[i]] =
                if (i < maskState.filledCount()) maskState.text[i] else blankChar
        }
        return String(chars)
    }

    /**
     * Positions past endSelection are pulled back; others move forward to the next editable
     * position.
     */
    private fun clampSelection(i: Int) = when {
        i > endSelection -> endSelection
        else -> nextEditablePos(i)
    }

    /**
     * Text index just after the entered slots. For "(##)" holding "1" it is 2, the first empty
     * slot; when full it is the last slot's index + 1, which is 3.
     */
    private val endSelection
        get() = when (maskState.filledCount()) {
            maskLength -> maskPositions[maskState.filledCount() - 1] + 1
            else -> nextEditablePos(maskPositions[maskState.filledCount()])
        }
}

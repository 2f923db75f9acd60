/*
 * Runs a card entry form for number, expiry date and CVC by inflating a layout and wiring three
 * masked edit texts. Each field's text callback stores the value, recomputes its validity, may
 * move focus to the next field, then calls dispatchCardData, which reports either all five card
 * values or an incorrect state. Focus listeners, the set...State helpers and updateCVCState redraw
 * backgrounds, clear buttons, error icons and descriptions from the stored values, the validity
 * flags and current focus. The detected card type is shared state: it sets the minimum and maximum
 * number lengths and the CVC length of 3 or 4.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.ui.view.applyCardPadding
import app.ui.view.PasswordMaskTransformation
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.mask.CardTypeHelper
import ru.telvolin.paysdkuikit.mask.PaySdkUIKitInputMaskEditText
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Holds the entered values and per-field validity flags; the layout is inflated and its views
 * looked up in init before any listener is attached, so every listener can rely on the inner views
 * existing.
 */
@Suppress("MagicNumber")
public class PaySdkUIKitInputCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet, DEFAULT_STYLE) {

    /**
     * Variables
     */
    internal var cardNumber: String = EMPTY
    /**
     * Raw text of the date field; expireMonth and expireYear are derived from it only when a
     * complete date passes validation, so they can still hold an earlier valid date while the
     * current text is invalid.
     */
    internal var expireDate: String = EMPTY
    private var expireMonth: String = EMPTY
    private var expireYear: String = EMPTY
    private var cvc: String = EMPTY
    /**
     * Card type name, followed by " ••" and the last four digits once the number is valid; it
     * keeps its last value while the type is UNKNOWN.
     */
    private var cardTypeLabel: String = EMPTY
    internal var cardType: CardTypeHelper = CardTypeHelper.UNKNOWN
    /**
     * The edited flags are cleared on every text change and set by focus events; they decide
     * whether a partial field shows its description while it has focus.
     */
    internal var isCardNumberEdited: Boolean = false
    internal var isExpireDateEdited: Boolean = false
    internal var isCvcEdited: Boolean = false
    /**
     * Read by dispatchCardData, focusFirstInvalidField and the state helpers; all three must be
     * true for the completed callback.
     */
    internal var isCardNumberValid: Boolean = false
    internal var isExpireDateValid: Boolean = false
    internal var isCvcValid: Boolean = false

    /**
     * Inner elements
     */
    internal val cardNumberEditText: PaySdkUIKitInputMaskEditText
    internal val expireDateEditText: PaySdkUIKitInputMaskEditText
    internal val cvcEditText: PaySdkUIKitInputMaskEditText
    internal val cardTypeImage: ImageView
    internal val clearCardNumberButton: ImageView
    internal val scanButton: ImageView
    internal val expireDateErrorIcon: ImageView
    internal val expireDateClearButton: ImageView
    internal val cardNumberErrorIcon: ImageView
    internal val cvcVisibilityButton: ImageView
    internal val cvcInfoIcon: ImageView
    internal val cvcErrorIcon: ImageView
    internal val changeButton: TextView
    internal val cardTypeNameView: TextView
    internal val cardNumberDescription: TextView
    internal val expireDateDescription: TextView
    internal val cvcDescription: TextView

    /**
     * Events
     */
    public var onViewClicked: (() -> Unit)? = null
    public var onCVCInfoClicked: (() -> Unit)? = null
    public var onScanClicked: (() -> Unit)? = null
    /**
     * Receives, in order, the card type label, the card number, the two-digit month, the
     * four-digit year and the CVC.
     */
    public var onCardDataInputCompleted: ((String, String, String, String, String) -> Unit)? = null
    /**
     * Fires when a field becomes valid while it has focus, with that field's type.
     */
    public var onInputFormChanged: ((InputCardFormType) -> Unit)? = null
    public var onCardDataInputIncorrect: (() -> Unit)? = null
    /**
     * Fires on every focus change of the three fields, with the field type and whether it gained
     * focus.
     */
    public var onInputChanged: ((InputCardFormType, Boolean) -> Unit)? = null
    public var onCardNumberInput: ((String) -> Unit)? = null

    /**
     * Public methods
     */
    public fun setCardInfo(imageUrl: String?) {
        cardImageUrl = imageUrl
        updateCardImage()
    }

    /**
     * Setters
     */
    private var isScanAvailable: Boolean = false

    /**
     * The scan button shows only while this is true and no card number has been typed.
     */
    public fun setIsScanAvailable(isAvailable: Boolean) {
        isScanAvailable = isAvailable
        updateScanButton()
    }

    /**
     * Helpers
     */
    private var cardImageUrl: String? = null

    /**
     * Only a valid number at least as long as the type's minimum counts, and the image stays
     * hidden while the number field has focus, so it appears once the user leaves a valid number.
     * When hasCard is false the old drawable is kept but the view is hidden.
     */
    internal fun updateCardImage() {
        val hasCard = isCardNumberValid &&
            cardNumber.length >= cardType.cardMinLength

        cardTypeImage.setVisible(
            hasCard && !cardNumberEditText.isFocused
        )

        if (hasCard) {
            // Without an image url the card type's own icon is shown
            cardImageUrl?.let { url ->
                Glide.with(context)
                    .load(url)
                    .fitCenter()
                    .into(cardTypeImage)
            } ?: cardTypeImage.setImageResource(cardType.resId)
        }
    }

    /**
     * Called after every card number change, so the button disappears as soon as the first digit
     * arrives.
     */
    private fun updateScanButton() {
        scanButton.setVisible(
            cardNumber.isEmpty() && isScanAvailable
        )
    }

    /**
     * Hides the info and visibility icons first, then picks one of three states: empty shows the
     * info icon with no letter spacing; complete shows the visibility toggle and hides the
     * description; partial shows the toggle only while focused and the error icon only while
     * unfocused. Only a partial CVC in an unfocused field gets the error background.
     */
    internal fun updateCVCState() {
        cvcInfoIcon.setVisible(false)
        cvcVisibilityButton.setVisible(false)

        if (cvc.isEmpty()) {
            cvcEditText.letterSpacing = 0f
            cvcInfoIcon.setVisible(true)
        } else {
            if (cvc.length == getCVCLength()) {
                cvcVisibilityButton.setVisible(true)
                cvcDescription.setVisible(false)
            } else {
                cvcEditText.letterSpacing = 0.3f
                cvcVisibilityButton.setVisible(cvcEditText.isFocused)
                cvcDescription.setVisible(isCvcEdited || !cvcEditText.isFocused)
                cvcErrorIcon.setVisible(!cvcEditText.isFocused)
            }
        }

        cvcEditText.setBackgroundResource(
            when {
                cvc.isEmpty() -> R.drawable.pay_sdk_uikit_input_bg_selector
                cvc.length == getCVCLength() -> R.drawable.pay_sdk_uikit_input_bg_selector
                cvcEditText.isFocused -> R.drawable.pay_sdk_uikit_input_bg_selector
                else -> R.drawable.pay_sdk_uikit_input_bg_error
            }
        )
    }

    /**
     * Reveals the CVC only when the field has focus and is masked; any other call, including one
     * made while unfocused, restores the mask and the matching glass icon. The cursor is put back
     * at the end of the text afterwards.
     */
    internal fun toggleCVCVisibility() = with(cvcEditText) {
        if (isFocused && transformationMethod is PasswordMaskTransformation) {
            cvcEditText.transformationMethod = null
            cvcVisibilityButton.setImageResource(
                R.drawable.pay_sdk_uikit_ic_glass_hide
            )
        } else {
            cvcEditText.transformationMethod = PasswordMaskTransformation()
            cvcVisibilityButton.setImageResource(
                R.drawable.pay_sdk_uikit_ic_glass_show
            )
        }
        if (cvc.isNotEmpty()) cvcEditText.setSelection(cvc.length)
    }

    /**
     * Called after every change to any of the three fields, so the host gets either the completed
     * callback or the incorrect one on each edit.
     */
    private fun dispatchCardData() {
        if (isCardNumberValid && isExpireDateValid && isCvcValid) {
            onCardDataInputCompleted?.invoke(
                cardTypeLabel,
                cardNumber,
                expireMonth,
                expireYear,
                cvc
            )
        } else {
            onCardDataInputIncorrect?.invoke()
        }
    }

    /**
     * AMEX uses a four-digit code and every other type three; this length drives the CVC input
     * filter and CVC validity.
     */
    private fun getCVCLength(): Int {
        return if (cardType == CardTypeHelper.AMEX) 4 else 3
    }

    /**
     * Checks in field order, so with both number and date invalid the number field gets focus;
     * when both are valid the CVC field is focused even if it is valid too.
     */
    public fun focusFirstInvalidField() {
        when {
            !isCardNumberValid -> cardNumberEditText.requestFocus()
            !isExpireDateValid -> expireDateEditText.requestFocus()
            else -> cvcEditText.requestFocus()
        }
    }

    /**
     * Luhn checksum over the digits of the card number
     */
    private fun String.isValidLuhn(): Boolean {
        // Doubles every second digit counting from the rightmost, which sits at even indexes for
        // even lengths and at odd indexes for odd lengths, and subtracts 9 from doubled values
        // above 9. Example: "18" has even length, so 1 becomes 2 and the sum 2 + 8 = 10 passes.
        val length = length
        val isEvenLength = length % 2 == 0
        var sum = 0
        for (index in 0 until length) {
            var digit = substring(index, index + 1).toInt()
            if (isEvenLength && index % 2 == 0 || !isEvenLength && index % 2 != 0) {
                digit *= 2
                if (digit > 9) {
                    digit -= 9
                }
            }
            sum += digit
        }
        return sum % 10 == 0
    }

    /**
     * Checks an "MM/yy" date that is not earlier than January 2012
     */
    private fun validateExpiryDate(date: String): Boolean {
        // Two-digit years are read in the window starting at 2000, so "07/27" parses as July 2027
        // and "99" as 2099, each on the first day of the month. A ParseException leaves parsedDate
        // null, which returns false.
        var parsedDate: Date? = null
        try {
            val yearStart = Calendar.getInstance()
            yearStart.set(2000, 0, 1)
            val format = SimpleDateFormat("MM/yy")
            format.set2DigitYearStart(yearStart.time)
            parsedDate = format.parse(date)
        } catch (e: ParseException) {
            // An unparsable date is treated as invalid
        }
        if (parsedDate == null) {
            return false
        }
        // Both dates are cut to midnight so only the calendar day decides; the check is inclusive
        // because only a date before the minimum is rejected.
        val expire = Calendar.getInstance()
        expire.time = parsedDate
        expire.set(Calendar.HOUR_OF_DAY, 0)
        expire.set(Calendar.MINUTE, 0)
        expire.set(Calendar.SECOND, 0)
        expire.set(Calendar.MILLISECOND, 0)
        val minDate = Calendar.getInstance()
        minDate.set(Calendar.YEAR, 2012)
        minDate.set(Calendar.MONTH, Calendar.JANUARY)
        minDate.set(Calendar.DAY_OF_MONTH, 1)
        minDate.set(Calendar.HOUR_OF_DAY, 0)
        minDate.set(Calendar.MINUTE, 0)
        minDate.set(Calendar.SECOND, 0)
        minDate.set(Calendar.MILLISECOND, 0)
        return !expire.time.before(minDate.time)
    }

    /**
     * Init block
     */
    init {
        // Inflating into this view must come first, since every findViewById below looks up views
        // from that layout.
        View.inflate(context, R.layout.pay_sdk_uikit_input_card, this)

        cardNumberEditText = findViewById(R.id.paySdkUIKitEditTextCardNumber)
        expireDateEditText = findViewById(R.id.paySdkUIKitEditTextCardExpireDate)
        cvcEditText = findViewById(R.id.paySdkUIKitEditTextCardCVC)
        cardTypeImage = findViewById(R.id.paySdkUIKitImageViewCardTypeImage)
        clearCardNumberButton = findViewById(R.id.paySdkUIKitImageViewClearCardNumber)
        scanButton = findViewById(R.id.paySdkUIKitImageViewScan)
        expireDateErrorIcon = findViewById(R.id.paySdkUIKitImageViewCardDateErrorInfo)
        expireDateClearButton = findViewById(R.id.paySdkUIKitImageViewCardDateClean)
        cardNumberErrorIcon = findViewById(R.id.paySdkUIKitImageViewCardNumberErrorInfo)
        cvcVisibilityButton = findViewById(R.id.paySdkUIKitImageViewCVCVisible)
        cvcInfoIcon = findViewById(R.id.paySdkUIKitImageViewCVCInfo)
        cvcErrorIcon = findViewById(R.id.paySdkUIKitImageViewCardCVCErrorInfo)
        changeButton = findViewById(R.id.paySdkUiKitToolsTextViewChange)
        cardTypeNameView = findViewById(R.id.paySdkUIKitCardTypeName)
        cardNumberDescription =  findViewById(R.id.paySdkUIKitCardNumberDescription)
        expireDateDescription =  findViewById(R.id.paySdkUIKitCardDateDescription)
        cvcDescription =  findViewById(R.id.paySdkUIKitCardCvcDescription)
        // Only the scan button's click is forwarded to the host; the clear, visibility and info
        // buttons are wired further down.
        scanButton.setOnClickListener { onScanClicked?.invoke() }

        applyCardPadding()
        // Runs once here so the scan button starts hidden until setIsScanAvailable(true) is
        // called.
        updateScanButton()

        // Order matters: the card type is updated before the length checks because its minimum and
        // maximum lengths decide validity and auto-advance. A valid number that reaches the type's
        // maximum length while focused moves focus to the date field. The label and dispatch use
        // the fresh validity, and setCardNumberState redraws last. The card field reads the
        // callback's first argument, while the date and CVC fields read the second.
        cardNumberEditText.onCompleteTextChanged = { value, _ ->
            cardNumber = value
            isCardNumberEdited = false
            onCardNumberInput?.invoke(cardNumber)

            updateScanButton()

            updateCardType(this)

            if (cardNumber.length >= cardType.cardMinLength) {
                // Numbers shorter than the type's minimum are never Luhn-checked and stay invalid.
                isCardNumberValid = cardNumber.isValidLuhn()
                if (isCardNumberValid && cardNumberEditText.isFocused) {
                    onInputFormChanged?.invoke(InputCardFormType.CARD)
                    if (cardNumber.length == cardType.cardMaxLength) {
                        expireDateEditText.requestFocus()
                    }
                }
            } else {
                isCardNumberValid = false
            }

            if (cardType != CardTypeHelper.UNKNOWN) {
                // For example, a valid AMEX number ending in 0005 gives "AMEX ••0005", and an
                // invalid one gives just "AMEX".
                cardTypeLabel = if (isCardNumberValid) {
                    cardType.name + " ••" + cardNumber.takeLast(4)
                } else {
                    cardType.name
                }
            }

            dispatchCardData()

            setCardNumberState(cardNumber)
        }

        // Gaining focus marks the number as edited, so a partial number shows its description
        // again on refocus until the next text change clears the flag. The card image is
        // re-evaluated because it hides while this field has focus.
        cardNumberEditText.setOnFocusChangeListener { _, isFocused ->
            onInputChanged?.invoke(InputCardFormType.CARD, isFocused)
            if (isFocused) {
                isCardNumberEdited = true
            }

            setCardNumberState(cardNumber)

            updateCardImage()
        }

        clearCardNumberButton.setOnClickListener { cardNumberEditText.setText(EMPTY) }

        expireDateEditText.setFilters(
            arrayOf(
                ExpiryDateInputFilter()
            )
        )
        // Only a full five-character "MM/yy" value is validated, and any other length marks the
        // date invalid. A valid date moves focus to the CVC field whether or not the date field
        // had focus, and is split into a month and a four-digit year, so "07/27" gives "07" and
        // "2027".
        expireDateEditText.onCompleteTextChanged = { _, value ->
            expireDate = value
            isExpireDateEdited = false

            if (expireDate.length == 5) {
                isExpireDateValid = validateExpiryDate(expireDate)
                if (isExpireDateValid) {
                    if (expireDateEditText.isFocused) {
                        onInputFormChanged?.invoke(InputCardFormType.DATE)
                    }
                    cvcEditText.requestFocus()
                    val expire = expireDate.split("/")
                    expireMonth = expire[0]
                    expireYear = "20" + expire[1]
                }
            } else {
                isExpireDateValid = false
            }

            dispatchCardData()

            setExpireDateState(
                expireDate,
                5
            )
        }

        // Redraws on every focus change; losing focus marks the date as edited after the redraw,
        // so on refocus a partial date keeps its description until the next text change clears the
        // flag.
        expireDateEditText.setOnFocusChangeListener { _, hasFocus ->
            onInputChanged?.invoke(InputCardFormType.DATE, hasFocus)
            setExpireDateState(
                expireDate,
                5
            )

            if (hasFocus.not()) {
                isExpireDateEdited = true
            }
        }

        expireDateClearButton.setOnClickListener {
            expireDateEditText.setText(EMPTY)
        }

        // The CVC starts masked, with the show icon and the info icon, matching the empty state of
        // updateCVCState. The length filter uses the current card type and is replaced in
        // updateCardType whenever the type changes.
        cvcEditText.transformationMethod = PasswordMaskTransformation()
        cvcVisibilityButton.setImageResource(R.drawable.pay_sdk_uikit_ic_glass_show)
        cvcInfoIcon.setVisible(true)
        cvcEditText.setFilters(arrayOf(InputFilter.LengthFilter(getCVCLength())))
        // Stores the value, then updateCvcValidity checks its length and dispatches before
        // updateCVCState redraws from the same value.
        cvcEditText.onCompleteTextChanged = { _, value ->
            cvc = value
            isCvcEdited = false

            updateCvcValidity(this)

            updateCVCState()
        }

        cvcInfoIcon.setOnClickListener {
            onCVCInfoClicked?.invoke()
        }

        cvcVisibilityButton.setOnClickListener {
            toggleCVCVisibility()
        }

        // Focus gain marks the CVC as edited after the redraw, which affects later redraws until
        // the next text change resets the flag.
        cvcEditText.setOnFocusChangeListener { _, isFocused ->
            onInputChanged?.invoke(InputCardFormType.CVC, isFocused)

            updateCVCState()
            if (isFocused) {
                isCvcEdited = true
            }
        }
    }

    /**
     * Three states: empty is neutral with no clear button or description; shorter than minLength
     * shows the error look only when unfocused; full length shows it only when the date is invalid
     * and unfocused. The clear button shows only while focused in the non-empty states. Callers
     * pass 5, the length of "MM/yy".
     */
    private fun setExpireDateState(value: String, minLength: Int) {
        if (value.isEmpty()) {
            expireDateEditText.setBackgroundResource(R.drawable.pay_sdk_uikit_input_bg_selector)
            expireDateClearButton.setVisible(false)
            expireDateDescription.setVisible(false)
        } else if (value.length < minLength) {
            expireDateClearButton.setVisible(expireDateEditText.isFocused)
            expireDateDescription.setVisible(isExpireDateEdited || !expireDateEditText.isFocused)
            expireDateErrorIcon.setVisible(!expireDateEditText.isFocused)
            expireDateEditText.setBackgroundResource(
                if (expireDateEditText.isFocused) R.drawable.pay_sdk_uikit_input_bg_selector
                else R.drawable.pay_sdk_uikit_input_bg_error
            )
        } else if (value.length >= minLength) {
            expireDateClearButton.setVisible(expireDateEditText.isFocused)
            expireDateErrorIcon.setVisible(!isExpireDateValid && !expireDateEditText.isFocused)
            expireDateDescription.setVisible(!isExpireDateValid)

            val bg = if (isExpireDateValid || expireDateEditText.isFocused) {
                R.drawable.pay_sdk_uikit_input_bg_selector
            } else {
                R.drawable.pay_sdk_uikit_input_bg_error
            }

            expireDateEditText.setBackgroundResource(bg)
        }
    }

    /**
     * Uses the same three states as the date field, with the card type's minimum length as the
     * boundary between partial and full.
     */
    private fun setCardNumberState(value: String) {
        if (value.isEmpty()) {
            cardNumberEditText.setBackgroundResource(R.drawable.pay_sdk_uikit_input_bg_selector)
            clearCardNumberButton.setVisible(false)
            cardNumberDescription.setVisible(false)
        } else if (value.length < cardType.cardMinLength) {
            clearCardNumberButton.setVisible(cardNumberEditText.isFocused)
            cardNumberDescription.setVisible(isCardNumberEdited || !cardNumberEditText.isFocused)
            cardNumberErrorIcon.setVisible(!cardNumberEditText.isFocused)
            cardNumberEditText.setBackgroundResource(
                if (cardNumberEditText.isFocused) R.drawable.pay_sdk_uikit_input_bg_selector
                else R.drawable.pay_sdk_uikit_input_bg_error
            )
        } else if (value.length >= cardType.cardMinLength) {
            clearCardNumberButton.setVisible(cardNumberEditText.isFocused)
            cardNumberErrorIcon.setVisible(!isCardNumberValid && !cardNumberEditText.isFocused)
            cardNumberDescription.setVisible(!isCardNumberValid)

            val bg = if (isCardNumberValid || cardNumberEditText.isFocused) {
                R.drawable.pay_sdk_uikit_input_bg_selector
            } else {
                R.drawable.pay_sdk_uikit_input_bg_error
            }

            cardNumberEditText.setBackgroundResource(bg)
        }
    }

    /**
     * Acts only when the detected type differs from the stored one: CVC validity is then
     * recomputed against the new length and the CVC length filter is replaced. For example,
     * switching to AMEX makes a stored three-digit CVC invalid until a fourth digit is typed. No
     * dispatch happens here; the card number callback dispatches afterwards.
     */
    private fun updateCardType(paySdkUIKitInputCardView: PaySdkUIKitInputCardView) {
        val newCardType = CardTypeHelper.fromCardNumber(paySdkUIKitInputCardView.cardNumber)
        if (newCardType != paySdkUIKitInputCardView.cardType) {
            paySdkUIKitInputCardView.cardType = newCardType
            paySdkUIKitInputCardView.isCvcValid =
                paySdkUIKitInputCardView.cvc.length == paySdkUIKitInputCardView.getCVCLength()
            paySdkUIKitInputCardView.cvcEditText.filters = arrayOf(
                InputFilter.LengthFilter(
                    paySdkUIKitInputCardView.getCVCLength()
                )
            )
        }
    }

    /**
     * Valid means exactly the length from getCVCLength; reaching it while focused also reports the
     * CVC form as changed. Dispatch runs either way, so the host learns whether the card is now
     * complete or incorrect.
     */
    private fun updateCvcValidity(paySdkUIKitInputCardView: PaySdkUIKitInputCardView) {
        paySdkUIKitInputCardView.isCvcValid = false
        if (paySdkUIKitInputCardView.cvc.length == paySdkUIKitInputCardView.getCVCLength()) {
            paySdkUIKitInputCardView.isCvcValid = true
            if (paySdkUIKitInputCardView.cvcEditText.isFocused) {
                paySdkUIKitInputCardView.onInputFormChanged?.invoke(InputCardFormType.CVC)
            }
        }
        paySdkUIKitInputCardView.dispatchCardData()
    }

    /**
     * Keeps the three inputs enabled only while the view is VISIBLE; INVISIBLE and GONE both
     * disable them.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        cardNumberEditText.isEnabled = visibility == VISIBLE
        expireDateEditText.isEnabled = visibility == VISIBLE
        cvcEditText.isEnabled = visibility == VISIBLE
    }

    /**
     * EMPTY is the starting value of every text field and the text the clear buttons set;
     * DEFAULT_STYLE is passed to ConstraintLayout as the default style attribute.
     */
    private companion object {
        const val DEFAULT_STYLE = 0
        const val EMPTY = ""
    }
}

/*
 * Builds an amount entry field from an inflated layout and keeps its look in step with a user
 * amount checked against optional minimum and maximum bounds and an external limit flag.
 * checkLimits and the limitError setter recompute hasError, and both end in updateViewState.
 * updateViewState picks the input background, the top text colour, the bottom error message and
 * which of the clear, help and error icons show. In init, the edit text's focus and text listeners
 * and the clear icon's click listener are set to listener objects that receive this view. The help
 * tooltip needs its text set through setupInfoButton before setShowInfo can turn the help icon on.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.math.BigDecimal
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.granat.tooltip.PopupTooltip
import ru.telvolin.paysdkuikit.edit.EditTextWithSuffix
import ru.telvolin.paysdkuikit.ext.resolveColor
import ru.telvolin.paysdkuikit.ext.setVisible

class PaySdkUIKitEditTextAmountInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Edit text for user amount input.
     */
    private val amountEditText: EditTextWithSuffix
    private val helpImageView: ImageView
    private val clearImageView: ImageView
    private val errorInfoImageView: ImageView
    private val bottomTextView: TextView
    private val topTextView: TextView

    /**
     * Minimal possible amount limit.
     */
    private var minAmount: BigDecimal? = null

    /**
     * Maximal possible amount limit.
     */
    private var maxAmount: BigDecimal? = null

    /**
     * User input amount.
     */
    var amount: BigDecimal = BigDecimal.ZERO
    /**
     * Amount changed callback.
     */
    var onAmountChanged: ((BigDecimal) -> Unit)? = null
    /**
     * Set to true if currently input amount exceeds any of specified limits.
     */
    private var hasError: Boolean = false
    /**
     * Input amount exceed limit.
     */
    var limitError: Boolean = false
        set(value) {
            // Sets hasError from this flag together with the current min and max bounds.
            field = value
            // Unlike checkLimits, this path never invokes onExceededLimit.
            hasError = value ||
                minAmount?.let { amount < it } == true ||
                maxAmount?.let { amount > it } == true
            updateViewState()
        }
    /**
     * Show help image view or not.
     */
    var showHelper: Boolean = false
        set(value) {
            field = value
            // Only attaches the tooltip listener; the icon's visibility is decided in
            // updateViewState, which this setter does not call.
            helpImageView.setOnClickListener { showInfoTooltip() }
        }
    /**
     * Info tooltip text.
     */
    private var infoTooltipText: String? = null
    /**
     * Use limit error message from resources.
     */
    private var maxLimitErrorMessageResId: Int? = null

    /**
     * Use generic error message.
     */
    var genericError: Boolean = false

    /**
     * Callback for edit text focus.
     */
    var editIsFocused: (() -> Unit)? = null

    /**
     * Callback for image view click.
     */
    var imageViewClicked: (() -> Unit)? = null
    /**
     * Generic focus callback.
     */
    var onFocusChange: ((Boolean) -> Unit)? = null

    /**
     * Called if user input amount smaller or bigger than allowed limits.
     */
    var onExceededLimit: ((Boolean, Boolean, Boolean) -> Unit)? = null

    init {
        // The layout must be inflated into this view before the findViewById lookups below, or
        // they would find nothing.
        inflate(context, R.layout.pay_sdk_uikit_amount_input_view, this)
        amountEditText = findViewById(R.id.paySdkUIKitEditTextAmount)
        helpImageView = findViewById(R.id.paySdkUIKitHelpImageView)
        clearImageView = findViewById(R.id.paySdkUIKitImageViewClear)
        errorInfoImageView = findViewById(R.id.paySdkUIKitImageViewErrorInfo)
        bottomTextView = findViewById(R.id.paySdkUIKitBottomTextView)
        topTextView = findViewById(R.id.paySdkUIKitTopTextView)
        clearImageView.setOnClickListener(AmountClearClickListener(this))
        amountEditText.withCurrency = true
        amountEditText.onFocusChangeListener = AmountFocusChangeListener(this)
        amountEditText.addTextChangedListener(AmountTextWatcher(this))
    }

    fun setTopText(text: String?) {
        val isVisible = !text.isNullOrEmpty()
        topTextView.setVisible(isVisible)
        topTextView.text = text
    }

    fun setAmount(amount: String) {
        // Setting the text runs the text watcher added in init; the cursor is then moved to the
        // end so further typing appends.
        amountEditText.setText(amount)
        amountEditText.text?.let {
            if (it.isNotEmpty()) {
                amountEditText.setSelection(it.length)
            }
        }
    }

    fun setMaxLimitErrorMessageResId(resId: Int) {
        maxLimitErrorMessageResId = resId
    }

    /**
     * Disable or enable input. If true inputs will be disabled.
     *
     * @param flag
     */
    fun setInputDisabled(flag: Boolean) {
        amountEditText.isEnabled = !flag
        clearImageView.isEnabled = !flag
    }

    /**
     * Set user input amount limits in a decimal.
     * Example "29.99".
     *
     * @param minAmount Minimal amount to input.
     * @param maxAmount Maximum amount to input.
     */
    fun setLimits(minAmount: BigDecimal?, maxAmount: BigDecimal?) {
        this.minAmount = minAmount
        this.maxAmount = maxAmount
        // Storing both bounds before checkLimits lets a new pair of limits take effect at once,
        // including passing null to drop a bound.
        checkLimits()
    }

    /**
     * Bounds are compared with BigDecimal compareTo, so 10.0 and 10.00 count as equal. The when
     * stops at the first true branch, limitError first. onExceededLimit fires only when both
     * bounds are set: with min 10, max 100 and amount 5 it receives (true, false, true); with only
     * a max set it is not called at all.
     */
    fun checkLimits() {
        val minAmount = minAmount
        val maxAmount = maxAmount
        hasError = when {
            limitError -> {
                true
            }
            minAmount != null && amount < minAmount -> {
                true
            }
            maxAmount != null && amount > maxAmount -> {
                true
            }
            else -> {
                false
            }
        }
        if (minAmount != null && maxAmount != null) {
            onExceededLimit?.invoke((amount < minAmount), (amount > maxAmount), hasError)
        }
        updateViewState()
    }

    /**
     * Update views visibility and error state.
     */
    fun updateViewState() {
        val bottomTextView = bottomTextView
        // With an error, the error background shows only while the field is unfocused; a focused
        // field keeps the selector background.
        if (hasError) {
            val backgroundRes =
                if (!amountEditText.isFocused) R.drawable.pay_sdk_uikit_input_bg_error
                else R.drawable.pay_sdk_uikit_input_bg_selector
            amountEditText.setBackgroundResource(backgroundRes)
            // The min and max messages are written in turn and a limitError message is written
            // last, so it wins over either bound message when both apply.
            minAmount?.let { min ->
                if (amount < min) {
                    bottomTextView.text = if (genericError) {
                        context.getString(R.string.pay_sdk_uikit_error_amount)
                    } else {
                        context.getString(R.string.pay_sdk_uikit_error_min_limits, MoneyFormatter.formatAmount(min))
                    }
                }
            }
            maxAmount?.let { max ->
                if (amount > max) {
                    bottomTextView.text = if (genericError) {
                        context.getString(R.string.pay_sdk_uikit_error_amount)
                    } else {
                        context.getString(
                            maxLimitErrorMessageResId ?: R.string.pay_sdk_uikit_error_max_limits,
                            MoneyFormatter.formatAmount(max)
                        )
                    }
                }
            }
            if (limitError) {
                bottomTextView.text =
                    context.getString(R.string.pay_sdk_uikit_auto_payment_balance_limit_error)
            }
        } else {
            // Without an error the bottom text is left as it was; it is hidden below because its
            // visibility also requires hasError.
            val backgroundRes =
                if (amountEditText.isFocused) R.drawable.pay_sdk_uikit_input_bg_focused
                else R.drawable.pay_sdk_uikit_input_bg
            amountEditText.setBackgroundResource(backgroundRes)
        }
        val topTextColor = resolveColor(
            if (hasError) R.color.mts_pay_sdk_uikit_text_negative
            else R.color.mts_pay_sdk_uikit_text_secondary,
            context
        )
        topTextView.setTextColor(topTextColor)
        val bottomTextViewIsShow = hasError && bottomTextView.text.isNotEmpty()

        bottomTextView.setVisible(bottomTextViewIsShow)

        // The clear icon shows only for a focused field with text, while the help and error icons
        // show only when unfocused, and help yields to error.
        clearImageView.setVisible(amountEditText.isFocused && !amountEditText.text.isNullOrEmpty())
        helpImageView.setVisible(!amountEditText.isFocused && showHelper && !hasError)
        errorInfoImageView.setVisible(!amountEditText.isFocused && hasError)
    }

    fun setShowInfo(isShow: Boolean) {
        // Help stays off when no tooltip text has been stored, so setupInfoButton with non-null
        // text must come first; assigning showHelper also reattaches the same click listener.
        showHelper = isShow && !infoTooltipText.isNullOrEmpty()
        helpImageView.setOnClickListener { showInfoTooltip() }
        updateViewState()
    }

    private fun showInfoTooltip() {
        // The tooltip is anchored to the help icon and shows the text stored at click time.
        PopupTooltip(PopupTooltip.TooltipConfig(helpImageView).apply { text = infoTooltipText }).show()
    }

    fun setupInfoButton(tooltipText: String?) {
        // A null text only swaps the icon and keeps any previously stored tooltip text.
        if (tooltipText != null) {
            infoTooltipText = tooltipText
            helpImageView.setImageResource(R.drawable.pay_sdk_uikit_ic_info)
        } else {
            helpImageView.setImageResource(R.drawable.pay_sdk_uikit_ic_help_amount)
        }
    }
}

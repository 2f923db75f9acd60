/*
 * Inflates a cashback panel that shows a balance with a premium icon, a description and a pair of
 * allow and deny buttons. Taps on the buttons report true or false through onCashbackClick.
 * setCashbackAllow records whether cashback is allowed and switches the allow button between a
 * badge with a premium icon and a lock icon. setUseCashback writes badge text only once allowed is
 * true, so it must follow setCashbackAllow(true). applyAllowAdditionalText sets a flag that keeps
 * the badge hidden on every later setCashbackAllow call.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.jalnotro.R
import ru.telvolin.design.Button
import ru.telvolin.design.ButtonTypeState
import ru.telvolin.paysdkuikit.ext.createInsetDrawable
import ru.telvolin.paysdkuikit.ext.dimenPx
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.utils.RoundedOutlineProvider

class PaySdkUIKitCashbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_CASHBACK_STATE = 0
    }

    private val balanceView: TextView
    private val denyButton: Button
    private val allowButton: PaySdkUiKitButtonBadge
    private val descriptionView: TextView

    /**
     * Written by setCashbackAllow and read by setUseCashback; assigning it directly changes no
     * view.
     */
    var cashbackAllowed = false
    /**
     * Gets false from the deny button and true from the allow button; while null, taps do nothing.
     */
    var onCashbackClick: ((Boolean) -> Unit)? = null

    /**
     * Set only by applyAllowAdditionalText and never cleared here; while true,
     * setCashbackAllow(true) still hides the badge.
     */
    private var additionalTextShown = false

    init {
        inflate(context, R.layout.pay_sdk_uikit_cashback_view, this)

        val cashBackContainerView = findViewById<ConstraintLayout>(R.id.paySdkUiKitCashBackContainer)
        balanceView = findViewById(R.id.paySdkUiKitCashbackBadgeBalance)
        denyButton = findViewById(R.id.paySdkUiKitCashbackButtonDeny)
        allowButton = findViewById(R.id.paySdkUiKitCashbackButtonAllow)
        descriptionView = findViewById(R.id.paySdkUiKitCashbackTextViewDescription)

        // Clips the container's children to a rounded outline using the card corner radius.
        cashBackContainerView.clipToOutline = true
        cashBackContainerView.outlineProvider = RoundedOutlineProvider(R.dimen.pay_sdk_uikit_card_corner_radius)

        denyButton.setOnClickListener { onCashbackClick?.invoke(false) }
        allowButton.setOnClickListener { onCashbackClick?.invoke(true) }

        // The icon is padded horizontally and placed at the start of the balance text.
        val premiumIcon = createInsetDrawable(
            this,
            R.drawable.pay_sdk_uikit_ic_premium,
            horizontalPadding = context.dimenPx(R.dimen.pay_sdk_uikit_badge_drawable_padding))
        balanceView.setCompoundDrawablesWithIntrinsicBounds(premiumIcon, null, null, null)
    }

    /**
     * The two buttons always get opposite types: checked gives allow SECONDARY_INVERTED and deny
     * GHOST, and unchecked swaps them.
     */
    fun updateButtonTypes(checked: Boolean) {
        if (checked) {
            allowButton.setButtonType(ButtonTypeState.SECONDARY_INVERTED)
            denyButton.typeState = ButtonTypeState.GHOST
        } else {
            allowButton.setButtonType(ButtonTypeState.GHOST)
            denyButton.typeState = ButtonTypeState.SECONDARY_INVERTED
        }
    }

    /**
     * Replaces the allow button's label, strips its drawables and hides its badge; the flag keeps
     * the badge hidden afterwards.
     */
    fun applyAllowAdditionalText() {
        additionalTextShown = true

        val buttonAllow = allowButton
        buttonAllow.setButtonText(buttonAllow.context.getString(R.string.pay_sdk_uikit_cashback_button_allow_additional_text))
        buttonAllow.buttonTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        buttonAllow.setBadgeVisibility(false)
    }

    /**
     * For example, false hides the badge, shows the description, makes allow unclickable and puts
     * a lock at the end of its text; true hides the description, clears the lock and puts the
     * premium icon on the badge.
     */
    fun setCashbackAllow(isAllow: Boolean) {
        cashbackAllowed = isAllow
        val showBadge = isAllow && !additionalTextShown
        allowButton.setBadgeVisibility(showBadge)
        // This overrides any visibility set earlier by setCashbackDescription, and a later
        // setCashbackDescription call overrides it in turn.
        descriptionView.setVisible(!isAllow)
        allowButton.isClickable = isAllow
        if (isAllow) {
            // Clears a lock icon left by an earlier false call.
            allowButton.buttonTextView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0)
            val premiumIcon = createInsetDrawable(
                allowButton,
                R.drawable.pay_sdk_uikit_ic_premium,
                horizontalPadding = allowButton.context.dimenPx(R.dimen.pay_sdk_uikit_badge_drawable_padding)
            )
            allowButton.badgeTextView
                .setCompoundDrawablesWithIntrinsicBounds(premiumIcon, null, null, null)
        } else {
            val lockIcon = createInsetDrawable(
                allowButton,
                R.drawable.pay_sdk_uikit_ic_lock,
                verticalPadding = allowButton.context.dimenPx(R.dimen.pay_sdk_uikit_button_badge_drawable_padding)
            )
            allowButton.buttonTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, lockIcon, null)
        }
    }

    fun setCashbackBalance(availableCashback: String) {
        balanceView.text = availableCashback
    }

    fun setCashbackDescription(text: String?) {
        // Null or empty text hides the view; null keeps the old text, while an empty string is
        // still written.
        descriptionView.setVisible(!text.isNullOrEmpty())
        text?.let {
            descriptionView.text = it
        }
    }

    fun setCashbackIsActive(isActive: Boolean) {
        updateButtonTypes(isActive)
    }

    /**
     * Dropped, not stored, while cashbackAllowed is false.
     */
    fun setUseCashback(useCashback: String) {
        if (cashbackAllowed) {
            allowButton.setBadgeText(useCashback)
        }
    }
}

/*
 * Provides a small cashback button that shows a label and an amount, and whose look depends on
 * both buttonType and the enabled state. Setting buttonType or calling setEnabled reruns
 * updateStyle, which swaps the icons and text colors and sets a fresh rounded background. While
 * the button is enabled, touches go to the normal View handling and also shrink the button on
 * press and restore it on release.
 */
package ru.telvolin.paysdkuikit.cashback

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import app.binding2.CashbackButtonBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.view.animateScale
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.dimenFloat
import ru.telvolin.paysdkuikit.ext.dimenPixels
import ru.telvolin.paysdkuikit.ext.drawableWithPadding
import ru.telvolin.paysdkuikit.ext.resolveColor
import ru.telvolin.paysdkuikit.ext.setCompoundDrawable
import ru.telvolin.paysdkuikit.granat.button.ButtonHeightState
import ru.telvolin.paysdkuikit.granat.button.ButtonTypeState

@SuppressLint("ClickableViewAccessibility")
class MtsPaySdkUiKitCashbackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Each assignment restyles the button at once.
     */
    var buttonType: ButtonTypeState = ButtonTypeState.GHOST
        set(value) {
            field = value
            updateStyle()
        }

    private val binding = CashbackButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * An empty amount hides the amount view; any non-empty value shows it again.
     */
    var amountText: String
        get() = binding.textViewAmount.text?.toString().orEmpty()
        set(value) = with(binding.textViewAmount) {
            text = value
            isVisible = value.isNotEmpty()
        }

    var text: String
        set(value) { binding.textViewText.text = value }
        get() = binding.textViewText.text?.toString().orEmpty()

    // Shrinks the button slightly while pressed and restores it on release or cancel.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Always reports the touch as consumed; when disabled, the event is dropped before View
        // handling, so no click fires.
        return if (isEnabled) {
            super.onTouchEvent(event)
            when (event?.action) {
                // Pressing shrinks the button to 96% of its size; release or cancel returns it to
                // 100%.
                MotionEvent.ACTION_DOWN -> animateScale(this, 0.96f, null)
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> animateScale(this, 1f, null)
            }
            true
        } else {
            true
        }

    }

    init {
        // The minimum height is the content height plus vertical padding on both sides: for
        // example, 24 px of content and 8 px of padding give 40 px.
        setMinHeight(
            (dimenPixels(ButtonHeightState.SMALL.contentHeight, this.context) +
                    dimenPixels(ButtonHeightState.SMALL.verticalPadding, this.context) * 2)
        )
        val horizontalPadding = dimenPixels(ButtonHeightState.SMALL.horizontalPadding, this.context)
        // Only the horizontal padding is replaced; the top and bottom padding keep their current
        // values.
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)

        // Sets the premium icon before any updateStyle call, so the button matches the enabled
        // look.
        binding.textViewAmount.setCompoundDrawable(
            icon = drawableWithPadding(
                this,
                R.drawable.pay_sdk_uikit_ic_premium,
                padding = dimenPixels(R.dimen.mts_pay_sdk_uikit_cashback_button_icon_padding, context),
            )
        )
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Restyles after the flag changes, since updateStyle reads isEnabled.
        updateStyle()
    }

    fun updateStyle() {
        if (isEnabled) {
            // Enabled: the label loses any lock icon, and both texts take buttonType's text color.
            binding.textViewText.apply {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                setTextColor(resolveColor(buttonType.textColor, context))
            }
            binding.textViewAmount.apply {
                setCompoundDrawable(icon = drawableWithPadding(this,
                    R.drawable.pay_sdk_uikit_ic_premium,
                    padding = dimenPixels(R.dimen.mts_pay_sdk_uikit_cashback_button_icon_padding, context),
                ))
                setTextColor(resolveColor(buttonType.textColor, context))
            }
            // A new GradientDrawable is built on each call, filled with buttonType's background
            // color and given the small corner radius.
            background = GradientDrawable().apply {
                color = ColorStateList.valueOf(resolveColor(buttonType.backgroundColor, context))
                cornerRadius = dimenFloat(ButtonHeightState.SMALL.cornerRadius, context)
            }
        } else {
            // Disabled: the label gets a lock icon, the amount loses its premium icon, and both
            // texts turn tertiary.
            binding.textViewText.apply {
                setCompoundDrawable(icon = drawableWithPadding(this,
                    R.drawable.pay_sdk_uikit_ic_lock,
                    padding = dimenPixels(R.dimen.mts_pay_sdk_uikit_cashback_button_icon_padding, context),
                ))
                setTextColor(resolveColor(R.color.mts_pay_sdk_uikit_text_tertiary, context))
            }
            binding.textViewAmount.apply {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                setTextColor(resolveColor(R.color.mts_pay_sdk_uikit_text_tertiary, context))
            }
            // Uses a transparent fill with the same radius, so only the texts and the lock icon
            // stay visible.
            background = GradientDrawable().apply {
                color = ColorStateList.valueOf(resolveColor(R.color.mts_pay_sdk_uikit_common_transparent, context))
                cornerRadius = dimenFloat(ButtonHeightState.SMALL.cornerRadius, context)
            }
        }
    }
}

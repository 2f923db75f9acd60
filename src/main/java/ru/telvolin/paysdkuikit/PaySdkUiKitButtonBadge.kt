/*
 * A compound view that inflates a layout holding a design Button, a label and a badge, and
 * forwards type state, texts and badge visibility to them through its setters. Touches on the
 * layout itself scale it to 0.96 on down and back to 1.0 on up or cancel, while the inner button
 * gets its own touch listener built around this view.
 */
package ru.telvolin.paysdkuikit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.jalnotro.R
import ru.telvolin.design.Button
import ru.telvolin.design.ButtonTypeState
import ru.telvolin.paysdkuikit.ext.setVisible
import app.ui.view.animateScale

@SuppressLint("ClickableViewAccessibility")
class PaySdkUiKitButtonBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {


    val button: Button
    val buttonTextView: TextView
    val badgeTextView: TextView

    init {
        // Inflation has to come first, so that the three lookups below find the children and the
        // vals get set.
        inflate(context, R.layout.pay_sdk_uikit_button_badge, this)
        button = findViewById(R.id.paySdkUiKitButtonBadgeContainer)
        buttonTextView = findViewById(R.id.paySdkUiKitButtonBadgeTextViewButtonText)
        badgeTextView = findViewById(R.id.paySdkUiKitButtonBadgeTextViewBadge)

        button.setOnTouchListener(PaySdkUiKitButtonBadgeTouchListener(this))
    }

    /**
     * Returning true for every action keeps the gesture here, so UP or CANCEL still arrive after
     * DOWN; a MOVE returns early without animating.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        val scale = when (event.action) {
            MotionEvent.ACTION_DOWN -> 0.96f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> 1.0f
            else -> return true
        }
        animateScale(this, scale, null)
        return true
    }

    fun setButtonType(buttonType: ButtonTypeState) {
        button.typeState = buttonType
    }

    fun setButtonText(text: String) {
        buttonTextView.text = text
    }

    fun setBadgeText(text: String) {
        badgeTextView.text = text
    }

    fun setBadgeVisibility(isVisible: Boolean) {
        badgeTextView.setVisible(isVisible)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

/*
 * Shows a code-entry view inflated from a layout: a description, a code input and a timer label
 * that also acts as the resend button. Input changes reach onCodeEntryCompleted once they reach
 * codeLength, and clicks on the timer label go to onResendCodeClick. The caller drives the
 * countdown through setTimeLeft, and resend is enabled only while neither resendBlocked nor a
 * running countdown holds it back.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.jalnotro.R

class PaySdkUIKitOTPInputView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    flags: Int = DEFAULT_FLAGS
) : ConstraintLayout(context, attrs, flags) {

    private val descriptionView: TextView

    /**
     * Must match the length set on codeInputView; setPhoneAndCodeLength writes both.
     */
    private var codeLength: Int = 5

    private val timerView: TextView

    var onTimerFinished: (() -> Unit)? = null

    var onCodeEntryCompleted: ((String) -> Unit)? = null
    var onResendCodeClick: (() -> Unit)? = null

    val codeInputView: PaySdkUIKitEditTextOTPInputView

    private var timerRunning = false

    fun updateResendButton() {
        timerView.isEnabled = !resendBlocked && !timerRunning
    }

    /**
     * Assigning this does not refresh the button by itself; the new value takes effect at the next
     * updateResendButton or setTimeLeft call.
     */
    var resendBlocked = false

    init {
        inflate(context, R.layout.pay_sdk_uikit_otp_view2, this)
        descriptionView = findViewById(R.id.paySdkUIKitOTPDescription)
        timerView = findViewById(R.id.paySdkUIKitTimerTitle)
        codeInputView = findViewById(R.id.paySdkUIKitOTPEditText)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.otpInputViewAttrIds
            )

            val requestFocus = typedArray.getBoolean(R.styleable.PaySdkUIKitOTPInputView_mtsPaySdkUiKitOtpRequestFocus, false)
            typedArray.recycle()
            // Focus is cleared only when attributes are given and the flag is false or missing;
            // with no attributes, focus is left as the layout sets it.
            if (!requestFocus) {
                codeInputView.editText.clearFocus()
            }
        }

        codeInputView.onCodeChanged = {
            val newCode = it
            if (newCode.length == codeLength) {
                onCodeEntryCompleted?.invoke(newCode)
            }
        }

        timerView.setOnClickListener {
            onResendCodeClick?.invoke()
        }
    }

    /**
     * Zero ends the countdown and shows the resend text; any other value, negatives included,
     * marks it running and formats the value into the timer string, e.g. 30 becomes "30".
     */
    fun setTimeLeft(timeLeftInSeconds: Int) {
        updateResendButton()

        timerView.apply {
            if (timeLeftInSeconds == 0) {
                timerRunning = false
                updateResendButton()
                text = context.getString(R.string.pay_sdk_uikit_confirmation_resend_code2)
            } else {
                if (!timerRunning) {
                    timerRunning = true
                    updateResendButton()
                }
                val timeValue = timeLeftInSeconds.toString()
                text = context.getString(R.string.pay_sdk_uikit_confirmation_timer_title2, timeValue)
            }
        }
    }

    private fun setPhoneNumber(phoneNumber: String?) {
        if (phoneNumber == null) {
            return
        }

        descriptionView.apply {
            text = context.getString(R.string.pay_sdk_uikit_confirmation_description, phoneNumber)
        }
    }

    fun setCode(code: String) {
        codeInputView.setCode(code)
    }

    companion object {

        private const val DEFAULT_FLAGS = 0

        // A null argument leaves the corresponding value unchanged.
        @JvmStatic
        @JvmOverloads
        fun setPhoneAndCodeLength(
            view: PaySdkUIKitOTPInputView2,
            phone: String? = null,
            codeLength: Int? = 5
        ) {

            if (phone != null) {
                view.setPhoneNumber(phone)
            }

            // Omitting codeLength passes the default 5 rather than null, so only an explicit null
            // keeps the current length.
            if (codeLength != null) {
                view.apply {
                    codeInputView.setCodeLength(codeLength)
                    view.codeLength = codeLength
                }
            }
        }
    }
}

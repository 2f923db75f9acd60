/*
 * Locks the payment screen while a payment is processed. The flag is stored in the fragment's
 * isInputFormValid, and the pay button shows a loader. The card fields, amount input, tool view,
 * prepared amounts and fiscal text are disabled until processing ends.
 */
package ru.telvolin.paysdk.presentation.pay

import android.view.View
import androidx.core.view.forEach

/**
 * Вотчер, который блокирует элементы экрана на время обработки оплаты.
 */
internal class ProgressStateObserver(
    private val fragment: PayFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isProcessing: Boolean) {
        with (fragment) {
            isInputFormValid = isProcessing

            if (isInputFormValid) {
                buttonPay.showLoader()
            } else {
                buttonPay.hideLoader()
            }

            with (inputCardView) {
                val active = isInputFormValid.not()
                cardNumberEditText.isEnabled = active
                expireDateEditText.isEnabled = active
                cvcEditText.isEnabled = active
                clearCardNumberButton.isEnabled = active
                // Focus goes back to the first invalid card field only on unlock, and only when
                // the card form is visible.
                if (!isInputFormValid && visibility == View.VISIBLE) {
                    focusFirstInvalidField()
                }
            }

            amountView.setInputDisabled(isInputFormValid)
            paymentToolView.isEnabled = isInputFormValid.not()
            recyclerViewPreparedAmounts.isEnabled = isInputFormValid.not()
            textViewFiscalInfo.isEnabled = isInputFormValid.not()
            recyclerViewPreparedAmounts.forEach { it.isEnabled = isInputFormValid.not() }

            // This is the same rule as in PayAvailableObserver, which writes isPendingRefill: the
            // button is enabled only when isPendingRefill is true and isInputFormValid is false.
            buttonPay.isEnabled = isPendingRefill && !isInputFormValid
        }
    }
}

/*
 * Fills the fragment's autoPaymentView from new auto-payment parameters. It sets an optional
 * linked promo line, then a settings button label and a description, both chosen by whether params
 * is Balance or Schedule. When currentPromo is null, the promo text is left as it was.
 */
package ru.telvolin.paysdk.presentation.pay

import android.text.Html
import java.text.SimpleDateFormat
import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams
import ru.telvolin.paysdkuikit.ext.toAmountText

internal class AutoPaymentParamsObserver(private val payFragment: PayFragment) : (AutoPaymentParams) -> Unit {
    override fun invoke(params: AutoPaymentParams) {
        with(payFragment) {
            params.currentPromo?.let { currentPromo ->
                // Cut the promo text to 68 characters, end it with an ellipsis and add the reference link
                val promoText = currentPromo.title.replace("#reftext", "").run {
                    StringBuilder(take(68)).run {
                        // A blank cut gives an empty string with no ellipsis or link, for example
                        // a title made only of spaces or only of the placeholder.
                        if (isEmpty() || isBlank()) {
                            clear()
                            toString()
                        } else {
                            // The ending depends on the last character of the cut, which holds at
                            // most 68 characters. A letter or digit gets "..." appended, so 68
                            // characters become 71. A trailing space after a period is dropped.
                            // Any other last character that is not a period, such as a comma, is
                            // replaced by "...". A final period is kept. Shorter titles get the
                            // same treatment.
                            when {
                                last().isLetterOrDigit() -> append("...")
                                last().isWhitespace() && get(lastIndex - 1) == '.' -> deleteCharAt(length - 1)
                                last() != '.' -> {
                                    deleteCharAt(length - 1)
                                    append("...")
                                }
                            }
                            // The placeholder was stripped from the title first, so this replace
                            // only hits the appended copy. It becomes an anchor built from the
                            // reference's extUrl and text.
                            currentPromo.reference?.let { reference ->
                                append(" #reftext").toString()
                                    .replace("#reftext", "<a href='${reference.extUrl}'>${reference.text}</a>")
                            } ?: toString()
                        }
                    }
                }
                autoPaymentView.setPromoText(Html.fromHtml(promoText))
            }
            autoPaymentView.setDescription(
                when (params) {
                    is AutoPaymentParams.Balance -> {
                        autoPaymentView.setSettingsButtonText(getString(R.string.pay_sdk_auto_payment_button_settings_text_balance))
                        requireContext().getString(
                            when (params.isEnableCommission == false) {
                                true -> R.string.pay_sdk_auto_payment_balance_description_2_commission
                                else -> R.string.pay_sdk_auto_payment_balance_description_2
                            },
                            params.balanceThreshold.toAmountText(),
                            params.amount.toAmountText(),
                            params.amountMaxLimit.toAmountText(),
                        )
                    }
                    is AutoPaymentParams.Schedule -> {
                        autoPaymentView.setSettingsButtonText(getString(R.string.pay_sdk_auto_payment_button_settings_text_schedule))
                        requireContext().getString(
                            when (params.isEnableCommission == false) {
                                true -> R.string.pay_sdk_auto_payment_schedule_description_2_commission
                                else -> R.string.pay_sdk_auto_payment_schedule_description_2
                            },
                            SimpleDateFormat("dd.MM.yyyy").format(params.nextPaymentDate.time),
                            params.amount.toAmountText()
                        )
                    }
                }
            )
        }
    }
}

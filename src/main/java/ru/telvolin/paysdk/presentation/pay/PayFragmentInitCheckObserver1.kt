/*
 * Redraws the fiscal receipt line for each FiscalData update. The line is shown only when the
 * receipt is available and a delivery type is set. Its text names the delivery target, or offers a
 * link-colored prompt to choose delivery options when there is no target.
 */
package ru.telvolin.paysdk.presentation.pay

import android.view.View
import androidx.core.content.ContextCompat
import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.model.internal.FiscalData
import ru.telvolin.paysdk.presentation.model.internal.FiscalType
import ru.telvolin.paysdkuikit.ext.maskPhone
import ru.telvolin.paysdkuikit.ext.normalizePhone
import ru.telvolin.paysdkuikit.span.SpanBuilder

/**
 * Коллбек обновления данных о фискальном чеке.
 */
internal class PayFragmentInitCheckObserver1(
    private val fragment: PayFragment,
) : (FiscalData) -> Unit {
    override fun invoke(data: FiscalData) = with(fragment) {

        // блок информации о чеке показывается, только если он доступен и задан способ доставки
        textViewFiscalInfo.visibility =
            if (data.isAvailable && data.fiscalType != null) View.VISIBLE else View.GONE

        // меняем итоговый текст с выбранной опцией получения чека
        textViewFiscalInfo.text = with(SpanBuilder(requireContext())) {
            pushAppearance(R.style.PaySdkTextStyle_P4_RegularCompact)

            // EMAIL passes the email through as is, so userInfo may be null, and the null check
            // below covers that case.
            val userInfo = when (data.fiscalType) {
                FiscalType.EMAIL -> data.email
                // An empty phone, or any exception while normalizing or masking it, falls back to
                // an empty string rather than failing the update.
                FiscalType.PHONE -> try {
                    data.phone?.takeIf { it.isNotEmpty() }?.let { maskPhone(it.normalizePhone()) }
                } catch (_: Exception) {
                    null
                } ?: ""
                FiscalType.NONE -> ""
                null -> ""
            }

            val addrText = if (userInfo.isNullOrEmpty()) {
                pushTextColor(ContextCompat.getColor(requireContext(), R.color.pay_sdk_mts_pay_text_primary_link))
                getString(R.string.pay_sdk_mts_pay_fiscal_delivery_options)
            } else {
                pushTextColor(ContextCompat.getColor(requireContext(), R.color.pay_sdk_mts_pay_text_primary))
                append(getString(R.string.pay_sdk_mts_pay_fiscal_delivery_to))

                // This color is pushed after the prefix is appended, so only the leading space and
                // the target take it.
                pushTextColor(ContextCompat.getColor(requireContext(), R.color.pay_sdk_mts_pay_text_secondary_link))
                " $userInfo"
            }

            append(addrText)

            build()
        }
    }
}

/*
 * Recolours three links by the visited flags in a PayTextLinksState. The auto-payment description
 * and the commission info are coloured directly, and the agreement is coloured by rebuilding its
 * text through defaultUseCase with the chosen colour resource.
 */
package ru.telvolin.paysdk.presentation.pay

import android.text.SpannableStringBuilder
import app.payment.PayTextLinksState
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.setTextColorRes

/**
 * Colours the links by whether they were already visited.
 */
internal class PayFragmentInitShareDateObserver2(private val fragment: PayFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Any other value type throws ClassCastException here.
        val state = value as PayTextLinksState
        fragment.autoPaymentView.descriptionView.setTextColorRes(
            if (state.isAutoPaymentVisited) R.color.pay_sdk_mts_pay_text_visited_link else R.color.pay_sdk_mts_pay_text_primary_link
        )
        fragment.textViewCommissionInfo.setTextColorRes(
            if (state.isCommissionVisited) R.color.pay_sdk_mts_pay_text_visited_link else R.color.pay_sdk_mts_pay_text_primary_link
        )
        val agreementLinkTextColorRes =
            if (state.isAgreementVisited) R.color.pay_sdk_mts_pay_text_visited_link else R.color.pay_sdk_mts_pay_text_primary_link
        val agreementLinkTextResult: SpannableStringBuilder? = fragment.defaultUseCase.buildAgreementText(
            agreementLinkTextColorRes,
            fragment.requireContext()
        )
        // A null result leaves the agreement text as it was, so its colour does not change for
        // this state.
        if (agreementLinkTextResult != null) {
            fragment.textViewAgreement.text = agreementLinkTextResult
        }
    }
}

/*
 * Builds a styled agreement sentence from three string resources, with the caller's text placed
 * between part 1 and part 2. Part 3 is drawn in the link color. buildAgreementText stores the text
 * it receives, and buildAgreementTextWithLinkColor later rebuilds the same sentence from that
 * stored text with a new link color. Because of this, the recolor method returns null until
 * buildAgreementText has been given a non-empty text. A link color set by the recolor method stays
 * in the field and also applies to later buildAgreementText calls.
 */
package ru.telvolin.paysdk.presentation.pay.usecase

import android.content.Context
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.span.SpanBuilder

class AgreementTextFormatter {
    /**
     * The last text given to buildAgreementText. It stays null until that method runs and is read
     * by buildAgreementTextWithLinkColor.
     */
    private var text: String? = null
    /**
     * The color used only for part 3. buildAgreementTextWithLinkColor overwrites it, and the new
     * value persists for later buildAgreementText calls.
     */
    private var linkColorRes = R.color.pay_sdk_mts_pay_text_primary_link

    fun buildAgreementText(context: Context, text: String): SpannableStringBuilder {
        this.text = text

        val spanBuilder = SpanBuilder(context)

        spanBuilder.pushAppearance(R.style.PaySdkTextStyle_C1_RegularCompact)
        spanBuilder.pushTextColor(ContextCompat.getColor(context, R.color.pay_sdk_mts_pay_text_secondary))
        spanBuilder.append(context.getString(R.string.pay_sdk_refill_text_agreement_part_1))
        spanBuilder.append(" ")

        spanBuilder.pushAppearance(R.style.PaySdkTextStyle_C1_MediumCompact)
        spanBuilder.pushTextColor(ContextCompat.getColor(context, R.color.pay_sdk_mts_pay_text_secondary))
        spanBuilder.append(text)
        spanBuilder.pushAppearance(R.style.PaySdkTextStyle_C1_RegularCompact)
        spanBuilder.pushTextColor(ContextCompat.getColor(context, R.color.pay_sdk_mts_pay_text_secondary))
        spanBuilder.append(context.getString(R.string.pay_sdk_refill_text_agreement_part_2))
        spanBuilder.append(" ")
        // Only part 3 is appended after the link color is pushed.
        spanBuilder.pushTextColor(ContextCompat.getColor(context, linkColorRes))
        spanBuilder.append(context.getString(R.string.pay_sdk_refill_text_agreement_part_3))

        return spanBuilder.build()
    }

    /**
     * Returns null when the stored text is null or empty. In that case the link color field is
     * left unchanged.
     */
    fun buildAgreementTextWithLinkColor(linkColorRes: Int, context: Context): SpannableStringBuilder? {
        val builder = if (!text.isNullOrEmpty()) {

            val spanBuilder = SpanBuilder(context)

            // The field is updated only on this non-null path, so a later buildAgreementText call
            // reuses this color.
            this.linkColorRes = linkColorRes

            spanBuilder.pushAppearance(R.style.PaySdkTextStyle_C1_RegularCompact)
            spanBuilder.pushTextColor(ContextCompat.getColor(context, R.color.pay_sdk_mts_pay_text_secondary))
            spanBuilder.append(context.getString(R.string.pay_sdk_refill_text_agreement_part_1))
            spanBuilder.append(" ")
            spanBuilder.pushAppearance(R.style.PaySdkTextStyle_C1_MediumCompact)
            spanBuilder.pushTextColor(ContextCompat.getColor(context, R.color.pay_sdk_mts_pay_text_secondary))
            text?.let { spanBuilder.append(it) }
            spanBuilder.pushAppearance(R.style.PaySdkTextStyle_C1_RegularCompact)
            spanBuilder.pushTextColor(ContextCompat.getColor(context, R.color.pay_sdk_mts_pay_text_secondary))
            spanBuilder.append(context.getString(R.string.pay_sdk_refill_text_agreement_part_2))
            spanBuilder.append(" ")
            spanBuilder.pushTextColor(ContextCompat.getColor(context, linkColorRes))
            spanBuilder.append(context.getString(R.string.pay_sdk_refill_text_agreement_part_3))

            spanBuilder.build()
        } else {
            null
        }

        return builder
    }
}

/*
 * Sets the auto payment title from an info object, choosing the alignment and the text by
 * textType. SINGLE_BALANCE gets centered plain text, formatted from one resource with the service
 * name, pay details and tool title. Every other type gets start-aligned styled text, assembled
 * piece by piece with SpanBuilder and ending with a suffix that depends on the type. Every
 * inserted name first passes through replaceSpacesWithNbsp, so lines do not break inside it.
 */
package ru.telvolin.paysdk.presentation.autopayment

import android.view.Gravity
import app.autopayment.AutoPaymentInfo
import androidx.core.content.ContextCompat
import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.autopayment.model.AutoPaymentTextType
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkuikit.span.SpanBuilder
import pay.presentation.util.replaceSpacesWithNbsp

internal class AutoPaymentTitleObserver (
    private val fragment: AutoPaymentFragment
) : (AutoPaymentInfo) -> Unit {
    override fun invoke(message: AutoPaymentInfo) {
        with(fragment) {
            // Gravity is set inside each branch, before the text is assigned, so alignment and
            // content always change together.
            val text = when (message.textType) {
                AutoPaymentTextType.SINGLE_BALANCE -> {
                    textViewAutoPayTitle.gravity = Gravity.CENTER
                    getString(
                        R.string.pay_sdk_auto_payment_title_desc,
                        message.serviceName.replaceSpacesWithNbsp(),
                        message.payDetails.replaceSpacesWithNbsp(),
                        message.paymentTool.displayTitle.replaceSpacesWithNbsp()
                    )
                }
                else -> {
                    textViewAutoPayTitle.gravity = Gravity.START
                    val context = requireContext()
                    SpanBuilder(context).apply {
                        // The base text style and primary color are pushed before the first
                        // append.
                        pushAppearance(R.style.PaySdkTextStyle_P3_RegularCompact)
                        pushTextColor(ContextCompat.getColor(context, R.color.pay_sdk_mts_pay_text_primary))
                        append(context.getString(R.string.pay_sdk_auto_payment_title_desc_part_1))
                        // The separating spaces and the comma stay ordinary characters, so lines
                        // can break between the parts but not within a name.
                        append(" ${message.serviceName.replaceSpacesWithNbsp()},")
                        append(" ${message.payDetails.replaceSpacesWithNbsp()} ")
                        append(context.getString(R.string.pay_sdk_auto_payment_title_desc_part_3))
                        // A NEW_CARD tool uses the card's display name when it is non-empty,
                        // otherwise the generic new card string; other tool types use
                        // displayTitle. For example, NEW_CARD with a null card yields the new card
                        // string.
                        val newCardTitle =
                            if (message.paymentTool.cardType == PaymentMethodType.NEW_CARD) {
                                if (message.paymentTool.card?.cardDisplayName.isNullOrEmpty())
                                    " ${context.getString(R.string.pay_sdk_auto_payment_title_desc_new_card)}"
                                else
                                    " ${message.paymentTool.card?.cardDisplayName?.replaceSpacesWithNbsp()}"
                            } else {
                                " ${message.paymentTool.displayTitle.replaceSpacesWithNbsp()}"
                            }
                        append(newCardTitle)

                        // ALL gets no suffix. Any other type re-pushes the base style and color
                        // before its suffix; SINGLE_SCHEDULE appends the schedule suffix after a
                        // space.
                        if (message.textType != AutoPaymentTextType.ALL) {
                            pushAppearance(R.style.PaySdkTextStyle_P3_RegularCompact)
                            pushTextColor(ContextCompat.getColor(context, R.color.pay_sdk_mts_pay_text_primary))

                            if (message.textType == AutoPaymentTextType.SINGLE_BALANCE) {
                                // Written straight into the underlying text, bypassing append()
                                this.builder.append(this.context.getString(R.string.pay_sdk_auto_payment_title_desc_part_4_single_balance))
                            }

                            if (message.textType == AutoPaymentTextType.SINGLE_SCHEDULE) {
                                append(" ${context.getString(R.string.pay_sdk_auto_payment_title_desc_part_4_single_schedule)}")
                            }
                        }
                    }.build()
                }
            }
            // The text is either the formatted string or the result of SpanBuilder.build, assigned
            // in one place for both branches.
            textViewAutoPayTitle.text = text
        }
    }
}

package ru.telvolin.paysdk.presentation.pay

import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import app.payment.PaymentMandatoryHolder
import ru.telvolin.paysdkuikit.ext.setVisible

/**
 * @param fragment [PayFragment], в котором отображается информация о комиссии
 *
 * Вотчер, который на основании данных об оплате обновляет текст информации о комиссии
 * и ссылку в нем
 */
internal class PaymentCommissionObserver(
    private val fragment: PayFragment
) : Function1<PaymentMandatoryHolder, Unit> {

    override fun invoke(mandatoryHolder: PaymentMandatoryHolder) {
        // A null info leaves the text and its visibility as they were.
        mandatoryHolder.info?.let { info ->
            fragment.textViewCommissionInfo.apply {
                val reference = info.reference
                // Метка "#reftext" в тексте заменяется на ссылку
                text = Html.fromHtml(
                    reference
                        ?.let { info.text.replace("#reftext", "<a href='${it.url}'>${it.text}</a>") }
                        ?: info.text
                )
                // Wrapping the text from fromHtml lets its URLSpans be found and overlaid.
                val spannable = SpannableString(fragment.textViewCommissionInfo.text)
                spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { urlSpan ->
                    // Ссылка с тем же адресом, но без подчеркивания
                    val underlineSpan = object : URLSpan(urlSpan.url) {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    }
                    // The new span gets the same start and end as the original one, which stays
                    // attached.
                    spannable.setSpan(
                        underlineSpan,
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        0
                    )
                }
                setText(spannable)

                // Without this movement method the links would not react to taps.
                movementMethod = fragment.commissionLinkMovementMethod
                // The view is hidden when the resulting text is empty, for example an empty
                // info.text with no reference.
                setVisible(fragment.textViewCommissionInfo, text.isNullOrEmpty().not())
            }
        }
    }
}

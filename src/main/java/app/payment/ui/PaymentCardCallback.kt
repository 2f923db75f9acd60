/*
 * Implements two interfaces over one untyped object. The Int method casts it to a_2 and scores a
 * d_2 as 1 or 0. The CardInfo method casts it to PayFragmentViewModelImpl, stores the card in F
 * and then calls v3.
 */
package app.payment.ui

import ai.b_2
import androidx.media3.common.a_2
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.mediacodec.d_2
import ru.telvolin.paysdk.presentation.pay.PayFragmentViewModelImpl
import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo

class PaymentCardCallback(private val viewModel: Any) : MediaCodecUtil.e_2<d_2>, b_2<CardInfo> {

    override fun a(value: d_2): Int {

        // The object is cast on every call, so an instance built with anything other than an a_2
        // throws ClassCastException here.
        val format = viewModel as a_2
        val mimeType = value.b

        // the codec has to handle the format's mime type (or its alternative) and support the format itself
        val mimeTypePassed = mimeType == format.l || mimeType == MediaCodecUtil.b(format)

        // Scores 1 only when the mime check passes and value.c with false also passes; any other
        // case scores 0.
        if (mimeTypePassed && value.c(format, false)) return 1

        return 0
    }

    /**
     * This cast needs a PayFragmentViewModelImpl, so one instance can serve only the method that
     * matches the object it was built with.
     */
    override fun c(value: CardInfo) {
        (viewModel as PayFragmentViewModelImpl).F.value = value
        (viewModel as PayFragmentViewModelImpl).v3()
    }

}

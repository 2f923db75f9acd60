/*
 * Updates the card image in the input view from CardInfo. It uses the fragment's context to turn
 * imageUrl into a night-mode-aware path before passing it on.
 */
package ru.telvolin.paysdk.presentation.pay

import pay.presentation.util.buildNightModeImageUrl
import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo

/**
 * Коллбек, обновляет информацию о карте в поле ввода.
 */
internal class PayFragmentInitInputCardListeners9(
    private val fragment: PayFragment,
) : ((info: CardInfo) -> Unit) {

    override fun invoke(info: CardInfo) = with(fragment) {
        val ctx = requireContext()
        val path = buildNightModeImageUrl(ctx, info.imageUrl)

        inputCardView.setCardInfo(path)
    }
}

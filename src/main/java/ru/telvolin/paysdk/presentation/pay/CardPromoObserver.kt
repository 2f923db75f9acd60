/*
 * Binds an observed card promo to the fragment's cellPromo. It sets the title, the description, an
 * optional icon loaded with Glide, badges from the promo's chips and a click that reports
 * redirectUrl to the view model. The cell is then made visible and the promo is handed to
 * viewModel.removePromo.
 */
package ru.telvolin.paysdk.presentation.pay

import com.bumptech.glide.Glide
import pay.presentation.util.buildNightModeImageUrl
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoChipsStyle
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoStructure
import ru.telvolin.paysdkuikit.ext.changeVisibility

internal class CardPromoObserver(private val payFragment: PayFragment) : (CardPromoStructure) -> Unit {
    override fun invoke(cardPromo: CardPromoStructure) {
        with(payFragment) {
            cellPromo.apply {
                setTitle(cardPromo.title)
                setDescription(cardPromo.description)
                // A null URL from buildNightModeImageUrl skips the image load.
                requireContext().buildNightModeImageUrl(cardPromo.imageUrl)?.let { imageUrl ->
                    Glide.with(leftIconView).load(imageUrl).d().into(leftIconView)
                }
                // Only PLAIN and PREMIUM chips show a badge. If several chips share a style, the
                // last one's text wins. Badges are only switched on here, never off.
                cardPromo.chips.forEach { chips ->
                    when (chips.style) {
                        CardPromoChipsStyle.PLAIN -> {
                            setDefaultBadgeText(chips.text)
                            setDefaultBadgeVisibility(true)
                        }
                        CardPromoChipsStyle.PREMIUM -> {
                            setPremiumBadgeText(chips.text)
                            setPremiumBadgeVisibility(true)
                        }
                        else -> {}
                    }
                }
                setOnClickListener { viewModel.onPromoLinkClick(cardPromo.redirectUrl) }
                changeVisibility(true)
            }
            viewModel.removePromo(cardPromo)
        }
    }
}

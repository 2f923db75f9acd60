/*
 * Builds the card issue promo from the catalog structure container, and the CardIssue holds null
 * when the container has no structure. Otherwise the texts and the image URL are copied. Each
 * chip's style key is matched against CardPromoChipsStyle with UNKNOWN as the fallback, and the
 * action's external system URL and rule are copied.
 */
package ru.telvolin.paysdkcore.data.repository

import catalog.StructureContainer
import ru.telvolin.paysdkcore.domain.model.promo.CardIssue
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoAction
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoChips
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoChipsStyle
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoStructure

/**
 * Chips and action are read without null checks, so both must be present once a structure exists;
 * an empty chip list maps to an empty list.
 */
internal object PromoCardIssueMapper {
    operator fun invoke(
        container: StructureContainer
    ): CardIssue = CardIssue(
        structure = container.structure?.let { structure ->
            CardPromoStructure(
                alias = structure.alias,
                productName = structure.productName,
                title = structure.title,
                description = structure.description,
                imageUrl = structure.imageUrl,
                chips = structure.chips.map { chip ->
                    CardPromoChips(
                        style = CardPromoChipsStyle.entries.firstOrNull { it.key == chip.style }
                            ?: CardPromoChipsStyle.UNKNOWN,
                        text = chip.text
                    )
                },
                action = CardPromoAction(
                    extSystemUrl = structure.action.extSystemUrl,
                    rule = structure.action.rule
                )
            )
        }
    )
}

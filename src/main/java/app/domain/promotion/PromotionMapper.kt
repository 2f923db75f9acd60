/*
 * Converts a promotion response into a domain Promotion.
 */
package app.domain.promotion

import app.model3.PromotionResponse
import ru.jalnotro.core.domain.entity.Promotion
import ru.jalnotro.core.utils.extensions.intOrZero

internal fun PromotionResponse.toPromotion(): Promotion {
    // A null start or end date becomes empty text, which fails to parse and falls back to the
    // current time.
    return Promotion(
        discountPrice,
        discount.intOrZero(),
        startAt.orEmpty().parseDate(),
        endAt.orEmpty().parseDate(),
    )
}

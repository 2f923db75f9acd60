/*
 * Models a price as either paid, with optional discount and currency, or free.
 */
package app.domain.price

import java.math.BigDecimal

sealed class Price {
    data class Pay(
        val price: BigDecimal,
        val discountPercent: Int?,
        val discountPrice: BigDecimal?,
        val currency: String = "₽",
    ) : Price()

    object Free : Price()
}

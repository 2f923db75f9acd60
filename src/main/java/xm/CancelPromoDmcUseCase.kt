package xm

/** Counts a copied DMC promo code and drops its pending reminder push. */
interface CancelPromoDmcUseCase {
    suspend fun cancelPromo(promoId: String?, promoKey: String?)
}

package xm

/** Schedules the reminder push of the DMC promo when the purchase opened is that promo's. */
interface LaunchPromoDmcUseCase {
    suspend fun launchPromo(promoId: String?, promoKey: String?)
}

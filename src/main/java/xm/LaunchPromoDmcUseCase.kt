package xm

/**
 * Schedules the promo push for the given app and coupon of a purchase.
 */
interface LaunchPromoDmcUseCase {
    suspend operator fun invoke(applicationId: String?, couponId: String?)
}

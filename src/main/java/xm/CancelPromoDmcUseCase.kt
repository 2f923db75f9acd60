package xm

/**
 * Cancels the promo push once the coupon code of the given app and coupon is copied.
 */
interface CancelPromoDmcUseCase {
    suspend operator fun invoke(applicationId: String?, couponId: String?)
}

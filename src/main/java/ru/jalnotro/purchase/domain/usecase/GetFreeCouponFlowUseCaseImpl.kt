/*
 * Turns a coupon id into one PromotionExtra by creating a Store coupon promo-code order and then
 * opening a "mir" payment session for that order. A successful chain emits Active with the
 * session's purchaseId. An order error that is an ApiException whose code names a
 * PromotionCouponStatus is emitted as that status. Any other error is thrown to the collector.
 */
package ru.jalnotro.purchase.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.entity.coupon.PromotionCouponStatus
import ru.jalnotro.core.domain.entity.coupon.PromotionExtra
import ru.jalnotro.core.domain.entity.exception.ApiException
import ru.jalnotro.core.domain.entity.exception.UnknownException
import ru.jalnotro.core.domain.handleResponse

// Maps API error codes to coupon statuses when the free coupon cannot be obtained.
internal class GetFreeCouponFlowUseCaseImpl(
    private val purchaseOrderUseCase: GetPurchaseOrderUseCaseImpl,
    private val purchaseSessionUseCase: GetPurchaseSessionUseCaseImpl,
) : GetFreeCouponUseCase {

    /**
     * The flow is cold, so both network calls run again on every collection. At most one value is
     * emitted.
     */
    override operator fun invoke(couponId: String): Flow<PromotionExtra> = flow {
        // The emitted paymentId is the session's purchaseId, not the couponId passed in.
        purchaseOrderUseCase.getPurchaseOrder(
            source = OrderSource.Store,
            type = OrderType.CouponPromoCode,
            itemId = couponId,
            orderId = null,
            sdkOrderId = null,
            obfuscatedAccountId = null,
            obfuscatedProfileId = null,
        ).handleResponse(
            onSuccess = { purchaseOrder ->
                val purchaseSession = purchaseSessionUseCase.getPurchaseSession(
                    source = OrderSource.Store,
                    orderId = purchaseOrder.orderId,
                    paymentType = "mir",
                    orderType = null,
                    subscriptionStatus = null,
                    subscriptionId = null,
                ).getOrThrow()
                val purchaseId = purchaseSession.purchaseId ?: throw UnknownException(null, null)
                emit(
                    PromotionExtra(
                        paymentId = purchaseId,
                        status = PromotionCouponStatus.Active,
                    ),
                )
            },
            onError = { exception ->
                if (exception is ApiException) {
                    // A missing error or code gives a null key, which equals no lowercased status
                    // value, so it falls through to UnknownException.
                    val errorKey = exception.error?.code?.lowercase()
                    // Matching ignores case on both sides: a code of ABC matches a status whose
                    // value is abc. With duplicates, find returns the first entry in declaration
                    // order.
                    val matchedStatus = PromotionCouponStatus.entries.find { couponStatus ->
                        couponStatus.value.lowercase() == errorKey
                    }
                    if (matchedStatus != null) {
                        // No session was opened on this path, so paymentId stays null.
                        emit(
                            PromotionExtra(
                                paymentId = null,
                                status = matchedStatus,
                            ),
                        )
                    } else {
                        // An unrecognised API code is replaced by a fresh UnknownException, and
                        // the original exception is not attached.
                        throw UnknownException(null, null)
                    }
                } else {
                    // Non-API failures are rethrown unchanged.
                    throw exception
                }
            },
        )
    }
}

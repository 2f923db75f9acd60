package ru.jalnotro.purchase.domain.usecase

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import usecases.GetFreeCouponFlowUseCase

class GetFreeCouponFlowUseCaseImpl(
    private val getPurchaseOrderUseCase: GetPurchaseOrderUseCaseImpl,

    private val getPurchaseSessionUseCase: GetPurchaseSessionUseCaseImpl,
) : GetFreeCouponFlowUseCase {

    override fun getFreeCoupon(couponId: String) = flow {
        // This runs on every collection. The free-coupon session leaves id, amount and payment
        // method null. A throw here is outside the catch below.
        val purchaseSession = getPurchaseSessionUseCase.buildPurchaseSession(
            isFreeCoupon = true,
            id = null,
            amountValue = null,
            paymentMethodToken = null,
            paymentMethodType = null,
        )
        // The coupon is the only code sent. An upstream error becomes one AppResult.Error() and
        // the flow ends.
        val purchaseOrder = getPurchaseOrderUseCase
            .getPurchaseOrderFlow(
                purchaseSession = purchaseSession,
                couponCodes = listOf(couponId),
            )
            .catch { emit(AppResult.Error()) }

        emitAll(
            flow = purchaseOrder,
        )
    }
}

/*
 * Dependency contract a component implements to hand out the purchase and subscription use cases
 * and the permission checker as concrete types.
 */
package app.purchase2

import app.coroutines.ComponentDependencies
import app.permission2.SystemPermissionsChecker
import ru.jalnotro.common.domain.usecase.StartPurchaseSdkUseCaseImpl
import ru.jalnotro.main.common.domain.usecase.StartPurchaseSubscriptionSdkUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetPurchaseOrderUseCaseImpl

interface PurchaseComponent : ComponentDependencies {

    fun getPurchaseOrderUseCase(): GetPurchaseOrderUseCaseImpl

    fun getPurchaseSubscriptionSdkUseCase(): StartPurchaseSubscriptionSdkUseCaseImpl

    fun getPurchaseSdkUseCase(): StartPurchaseSdkUseCaseImpl

    /**
     * Returns the checker that is true when any provider is selected.
     */
    fun getSystemPermissionsChecker(): SystemPermissionsChecker
}

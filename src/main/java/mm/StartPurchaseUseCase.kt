package mm

import ru.jalnotro.core.domain.entity.PurchaseOrder
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName

interface StartPurchaseUseCase {
    suspend fun invoke(purchaseOrder: PurchaseOrder, appId: String, appData: AppInfo?, screenName: ScreenName?, analyticsProduct: AnalyticsProduct?)
}

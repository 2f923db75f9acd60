package pay.navigation

import android.content.Intent
import ru.jalnotro.common.domain.usecase.ContextSource
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.feature.pay.presentation.PayActivity
import ru.jalnotro.feature.pay.presentation.entity.PayActivityArguments

interface PayNavigator

object PayIntentFactory {
    @JvmStatic
    fun createPayIntent(
        payNavigator: PayNavigator,
        source: OrderSource,
        appId: String?,
        orderId: String,
        orderType: OrderType,
        orderInitialId: String?,
        subscriptionState: SubscriptionStatus? = null,
        subId: String? = null,
        analyticsProduct: AnalyticsProduct? = null,
    ): Intent {
        // The navigator implementation carries the context used to start the pay screen
        val context = (payNavigator as ContextSource).context
        // A null orderInitialId is stored as an empty SDK order id. No previous screen is named
        // for intents built here.
        val arguments = PayActivityArguments(
            source = source,
            appId = appId,
            orderId = orderId,
            orderType = orderType,
            screenName = null,
            sdkOrderId = orderInitialId.orEmpty(),
            subscriptionStatus = subscriptionState,
            subscriptionId = subId,
            analyticsProduct = analyticsProduct,
        )

        // Code that reads this extra must use the same "args" key.
        return Intent(context, PayActivity::class.java)
            .putExtra("args", arguments)
    }
}

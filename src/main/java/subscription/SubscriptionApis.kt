/*
 * Maps each subscription data type to the session API that serves it.
 */
package subscription

import app.session2.SubscriptionSessionApi
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType

class SubscriptionApis(val apis: Map<SubscriptionDataType, SubscriptionSessionApi>)

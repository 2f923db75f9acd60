package subscription.registry

import app.subscriptions2.SubscriptionApi
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType

/**
 * Класс, который хранит мапу с отображением типа подписки на api для работы с ней.
 */
class ApiRegistry(val apis: Map<SubscriptionDataType, SubscriptionApi>) {

    /**
     * Throws IllegalArgumentException for a type absent from apis, so the result is never null.
     */
    fun getApi(type: SubscriptionDataType): SubscriptionApi =
        requireNotNull(apis[type]) { "Invalid type $type" }
}

/*
 * Exposes the InstallManager's sessionEventFlow, read once at construction, without keeping the
 * manager.
 */
package app.subscriptions.flow

import ru.jalnotro.product.domain.manager.InstallManager

class ManagerFlowHolder(manager: InstallManager) {
    val flow = manager.sessionEventFlow
}

/*
 * Wraps an InstallManager so it can be passed around as one holder value.
 */
package app.subscriptions.flow

import ru.jalnotro.product.domain.manager.InstallManager

class ManagerHolder(val manager: InstallManager)

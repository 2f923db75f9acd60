/*
 * Holds a BoughtAppsManager in a plain class that exposes it read-only.
 */
package ru.jalnotro.product.domain.usecase

import ru.jalnotro.product.domain.manager.BoughtAppsManager

class BoughtAppsManagerHolder(
    val boughtAppManager: BoughtAppsManager,
)

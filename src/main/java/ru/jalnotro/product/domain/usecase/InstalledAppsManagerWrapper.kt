/*
 * Holds an InstalledAppsManager in a plain class that exposes it read-only.
 */
package ru.jalnotro.product.domain.usecase

import ru.jalnotro.product.domain.manager.InstalledAppsManager

class InstalledAppsManagerWrapper(
    val installedAppsManager: InstalledAppsManager,
)

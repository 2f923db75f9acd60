/*
 * Holds a BoughtAppsManager dependency and declares no members.
 */
package ru.jalnotro.product.domain.usecase

import ru.jalnotro.product.domain.manager.BoughtAppsManager

class BoughtAppsUseCase(
    private val boughtAppsManager: BoughtAppsManager,
)

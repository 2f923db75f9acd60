/*
 * Holds an AppsManager in a plain class that exposes it read-only.
 */
package ru.jalnotro.product.domain.usecase

import ru.jalnotro.product.domain.manager.AppsManager

class AppsManagerHolder(
    val appsManager: AppsManager,
)

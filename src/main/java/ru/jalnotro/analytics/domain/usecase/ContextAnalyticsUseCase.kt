/*
 * Pairs the analytics manager with an Android Context and defines no operations.
 */
package ru.jalnotro.analytics.domain.usecase

import android.content.Context
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl

class ContextAnalyticsUseCase(
    val analyticsManager: AnalyticsManagerImpl,
    val context: Context
) {
}

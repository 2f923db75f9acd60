/*
 * Forwards each upstream value downstream, forced to false whenever AppConfig.skipStartScreens is
 * set.
 */
package ru.jalnotro.user.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.AppConfig

internal class ShouldShowOnboardingCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The flag is read on every emission, and a non-Boolean value fails the cast.
        downstream.emit(value as Boolean && !AppConfig.skipStartScreens)
    }
}

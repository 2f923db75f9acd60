/*
 * Implements LogEventUseCase by holding RecordEventUseCase and adds no methods.
 */
package ru.jalnotro.analytics.domain.usecase

import app.analytics.defaults.LogEventUseCase

class LogEventUseCaseImpl(
    val recordEventUseCase: RecordEventUseCase
) : LogEventUseCase {
}

/*
 * Wraps RecordEventUseCase without adding any operations of its own.
 */
package ru.jalnotro.analytics.domain.usecase

class ErrorEventUseCase(
    val recordEventUseCase: RecordEventUseCase
) {
}

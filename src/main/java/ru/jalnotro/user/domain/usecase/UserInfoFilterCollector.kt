/*
 * Wraps a downstream collector as a filter. Each value is checked at runtime, and anything that is
 * not a Resource.Data instance is dropped, including values that are not a Resource at all.
 */
package ru.jalnotro.user.domain.usecase

import app.model4.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream collector that emits only [Resource.Data] values.
 */
internal class UserInfoFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is Resource.Data<*>) {
            downstream.emit(value)
        }
    }
}

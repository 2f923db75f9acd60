/*
 * Private helper that emits a null value into a nullable flow collector.
 */
package ru.jalnotro.product.domain.usecase

import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T> FlowCollector<T?>.emitNull() = emit(null)

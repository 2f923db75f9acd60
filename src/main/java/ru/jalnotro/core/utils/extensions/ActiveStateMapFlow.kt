/*
 * Wraps an Int flow as a Boolean flow, and each collect subscribes upstream through a new
 * ActiveStateMapCollector that reports whether each value is positive.
 */
package ru.jalnotro.core.utils.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveStateMapFlow(private val upstream: Flow<Int>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(ActiveStateMapCollector(collector))
  }
}

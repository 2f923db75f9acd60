/*
 * Adapts a Boolean collector to Int input by forwarding each value as value > 0, so 0 or -1 give
 * false and 3 gives true.
 */
package ru.jalnotro.core.utils.extensions

import kotlinx.coroutines.flow.FlowCollector

class ActiveStateMapCollector(private val collector: FlowCollector<Boolean>) :
  FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    collector.emit(value > 0)
  }
}

/*
 * Suspend block that collects the stored flow into the stored collector and never uses its
 * CoroutineScope argument.
 */
package ru.jalnotro.core.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollectEventLambda<T>(
  private val thisCollectEvent: Flow<T>,
  private val collector: FlowCollector<T>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    // This call returns only when the flow completes or the calling coroutine is cancelled.
    thisCollectEvent.collect(collector)
  }
}

/*
 * Suspend block that collects a flow into a collector only while a lifecycle owner is at least the
 * given state.
 */
package ru.jalnotro.core.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RepeatWhenLambda<T>(
  private val viewLifecycleOwner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val thisRepeatWhen: Flow<T>,
  private val flowCollector: FlowCollector<T>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    // repeatOnLifecycle restarts collect each time the lifecycle reaches state and cancels it when
    // the lifecycle drops below, and it suspends until the lifecycle is destroyed.
    viewLifecycleOwner.repeatOnLifecycle(state) { thisRepeatWhen.collect(flowCollector) }
  }
}

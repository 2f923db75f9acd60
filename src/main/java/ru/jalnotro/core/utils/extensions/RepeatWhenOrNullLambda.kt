/*
 * Suspend block that ties collection of the stored flow to the owner's lifecycle and ignores its
 * own scope argument.
 */
package ru.jalnotro.core.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RepeatWhenOrNullLambda<T>(
  private val viewLifecycleOwner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val thisRepeatWhenOrNull: Flow<T>,
  private val flowCollector: FlowCollector<T>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    // Each entry into state starts a new collection and each drop below cancels it, so
    // flowCollector gets nothing from this block while the owner is below state.
    viewLifecycleOwner.repeatOnLifecycle(state) {
      // The flow is resubscribed on every return to state.
      thisRepeatWhenOrNull.collect(flowCollector)
    }
  }
}

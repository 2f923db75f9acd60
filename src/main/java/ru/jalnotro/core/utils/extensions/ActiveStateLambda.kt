/*
 * Turns a stream of active and inactive flags into callbacks. A true value runs onActive at once.
 * A false value schedules onInactive in scope after shutdownDelayMs, and a later true can cancel
 * it.
 */
package ru.jalnotro.core.utils.extensions

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ActiveStateLambda(
  private val cancelJob: Ref.ObjectRef<Job?>,
  private val isActivated: Ref.BooleanRef,
  private val onActive: (suspend () -> Unit),
  private val callInactiveOnStart: Boolean,
  private val scope: CoroutineScope,
  private val shutdownDelayMs: Long,
  private val onInactive: suspend () -> Unit
) : suspend (Boolean) -> Unit {
  override suspend fun invoke(value: Boolean) {
    if (value) {
      // Becoming active cancels any pending delayed shutdown.
      cancelJob.element?.cancel()
      // This flag lets later false values schedule a shutdown even when callInactiveOnStart is
      // off, and it is never reset here.
      isActivated.element = true
      onActive()
    } else if (isActivated.element || callInactiveOnStart)
      // A false that arrives before any true schedules onInactive only when callInactiveOnStart is
      // set.
      cancelJob.element =
        scope.launch {
          delay(shutdownDelayMs)
          onInactive()
        }
  }
}

/*
 * Suspend function object with no parameters whose invoke does nothing and returns immediately.
 */
package ru.jalnotro.core.utils.extensions

// Default no-op callback.
internal class ActiveStateLambda2(
) : suspend () -> Unit {
  override suspend fun invoke() {}
}

/*
 * Zero-argument suspend function object whose invoke returns at once and does no work.
 */
package ru.jalnotro.core.utils.extensions

// Default no-op callback.
internal class ActiveStateLambda1(
) : suspend () -> Unit {
  override suspend fun invoke() {}
}

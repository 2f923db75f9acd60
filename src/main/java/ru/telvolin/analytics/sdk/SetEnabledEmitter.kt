/*
 * Emits its fixed enabled value into the tracker's visibility flow when run.
 */
package ru.telvolin.analytics.sdk

internal class SetEnabledEmitter(
    private val owner: ActivityVisibilityTracker,
    private val enabled: Boolean
) {

    suspend fun run() {
        owner.visibilityMutableFlow.emit(enabled)
    }
}

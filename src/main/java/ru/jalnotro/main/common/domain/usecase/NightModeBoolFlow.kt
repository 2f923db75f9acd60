/*
 * Turns a stream of AppCompat night-mode integers into booleans. collect wraps the downstream
 * collector in Collector, which maps each value as it arrives and forwards it at once, with no
 * buffering or dropping of repeats.
 */
package ru.jalnotro.main.common.domain.usecase

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NightModeBoolFlow(
    private val upstream: Flow<Int>,
    private val nightModeOwner: IsNightModeUseCaseImpl,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(Collector(collector, nightModeOwner))
    }

    class Collector(
        private val downstream: FlowCollector<Boolean>,
        private val nightModeOwner: IsNightModeUseCaseImpl,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // The value is worked out again for every emission, so a non-explicit mode reflects
            // the configuration at the moment the value arrives.
            val isNightMode = when (value) {
                MODE_NIGHT_YES -> true
                MODE_NIGHT_NO -> false
                // Any other mode follows the system setting
                else -> {
                    // The mask keeps only the night bits of uiMode, which also encodes the UI
                    // type.
                    val systemNightMode =
                        nightModeOwner.context.resources.configuration.uiMode and
                            Configuration.UI_MODE_NIGHT_MASK

                    systemNightMode == Configuration.UI_MODE_NIGHT_YES
                }
            }

            downstream.emit(isNightMode)
        }
    }
}

/*
 * Writes each Boolean emitted by a flow into DeviceInfoCollector.isForeground.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Сохраняет полученный флаг в [DeviceInfoCollector.isForeground].
 */
internal class FlagCollector(private val collector: DeviceInfoCollector): FlowCollector<Boolean> {
    /**
     * Each emission overwrites the previous value.
     */
    override suspend fun emit(value: Boolean) { collector.isForeground = value }
}

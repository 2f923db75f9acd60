/*
 * Collecting this Boolean flow runs the coroutines library's internal combineInternal, reachable
 * only because visibility checks are suppressed, and hands each snapshot of the flows' latest
 * values to combine1Transform, which emits the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.telvolin.analytics.sdk.emitter.controller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

internal class Combine1Flow(
    private val flows: Array<out Flow<Any?>>,
    private val controller: EmitterEventControllerImpl
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        collector.combineInternal(flows, Combine1ArrayFactory(flows)) { values ->
            controller.combine1Transform(this, *values)
        }
    }
}

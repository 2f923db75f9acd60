/*
 * Passes the collector straight to flowCollect with no added steps.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChannelFlowOperator<Any?, Any?>.collectWithContextUndispatched2(collector: FlowCollector<Any?>) {
    flowCollect(collector)
}

/*
 * Merges five state flows into a Boolean stream that says whether queued events should be sent
 * now. Once every source has emitted at least once, each new value from any source triggers a
 * fresh decision from the latest values. The file-level suppression permits the coroutines
 * library's internal combine helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import ru.telvolin.analytics.sdk.emitter.model.EmitterState
import ru.telvolin.analytics.sdk.logger.Logger

/**
 * Combines various flows for state check, suspends until all flows reach their values
 */
internal class SendDecisionFlow(
    private val flows: Array<Flow<Any>>,
    private val oversizeChecker: EventsEmitter,
) : Flow<Boolean> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        collector.combineInternal(
            flows = flows,
            arrayFactory = { arrayOfNulls<Any>(flows.size) },
            {
                // Values are read by fixed position. The flows array must supply count, idle flag,
                // emitter state, configuration and sync state in that order, or these casts throw
                // ClassCastException.
                val eventCount = it[0] as Int
                val isIdleFinished = it[1] as Boolean
                val emiterState = it[2] as EmitterState
                val config = it[3] as Configuration
                val syncState = it[4] as SyncState

                val networkTrafficEnabled = config.networkTrafficEnabled && syncState !is SyncState.Running
                // With batchSize 10 and 3 pending events, sending waits for the idle flag. With 10
                // or more pending events, it does not.
                val batchSize = config.batchSize.count

                // Emitter is idle, network is usable and either a full batch is queued or idle time is over
                val isTimeToSend = emiterState is EmitterState.Awaiting &&
                    networkTrafficEnabled && (eventCount >= batchSize || (eventCount > 0 && isIdleFinished ))

                Logger.v(
                    "EMITTER",
                    "Is time to send Events:$isTimeToSend, " +
                        "emitterState:${emiterState::class.java.simpleName}, " +
                        "oversizeState:${oversizeChecker.eventsOversizeState.value::class.java.simpleName}, " +
                        "isNetworkOk:$networkTrafficEnabled, count:$eventCount, batchSize:$batchSize, isIdleFinished:$isIdleFinished"
                )

                // Repeated equal decisions are emitted as they are, since nothing here filters
                // duplicates.
                emit(isTimeToSend)
            }
        )
    }
}

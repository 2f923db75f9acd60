/*
 * Turns SDK poll results into a cold flow of Poll. Each collector registers its own listener,
 * which forwards received and changed polls and ignores other results, and removes that listener
 * when collection ends.
 */
package ru.jalnotro.tnps.domain.usecase

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach
import app.poll.Poll
import tnpssdk.TnpsSdk
import payment.state.PollResult
import app.events2.ResultListener

class ListenTnpsPollUseCaseImpl(
    private val tnpsSdk: TnpsSdk,
) {
    fun invoke(): Flow<Poll> = callbackFlow {
        val listener: ResultListener = ResultListener { result ->
            when (result) {
                is PollResult.Received -> {
                    val poll = result.poll.mapPoll()
                    trySend(poll)
                }

                is PollResult.Changed -> {
                    val poll = result.poll.mapPoll()
                    trySend(poll)
                }

                else -> Unit
            }
        }

        tnpsSdk.addListener(listener)
        awaitClose { tnpsSdk.removeListener(listener) }
    }.onEach {
        // Holds each poll for 50 seconds before the collector gets it, while later polls wait in
        // the channel.
        delay(50000L)
    }
}

/*
 * Turns TnpsSdk poll callbacks into a Flow of app Poll objects, each held back by its own
 * displayDelay before the collector sees it.
 */
package ru.jalnotro.tnps.domain.usecase

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach
import app.poll.Poll
import questionnaire.PollModel
import tnpssdk.TnpsSdk

class ListenTnpsPollUseCase(
    private val tnpsSdk: TnpsSdk,
) {
    fun pollFlow() = callbackFlow {
        tnpsSdk.listenPoll { poll ->
            trySend(poll.mapPoll())
        }
        // Suspends here so the flow stays open and later callbacks still arrive until the
        // collector cancels.
        awaitClose()
    }.onEach { poll ->
        delay(poll.displayDelay)
    }
    private fun PollModel.mapPoll(): Poll {
        return Poll(
            url = url,
            id = id,
            eventId = eventId,
            questionnaireToken = questionnaireToken,
            displayDelay = displayDelay,
        )
    }
}

package ru.jalnotro.core.presentation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One-off screen events from a view model: each event is delivered once, to one collector, and
 * events sent while nobody collects wait in the buffer.
 */
class EventChannel<T> {
    private val channel = Channel<T>(Channel.BUFFERED)

    val flow: Flow<T> = channel.receiveAsFlow()

    fun receiveAsFlow(): Flow<T> = flow

    suspend fun send(event: T) = channel.send(event)

    /** Sends without suspending; an event that finds the buffer full is dropped. */
    fun sendEvent(event: T) {
        channel.trySend(event)
    }
}

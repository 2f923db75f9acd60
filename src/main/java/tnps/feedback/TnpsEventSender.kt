/*
 * Collects TNPS events and sends them to the repository in batches, pausing for
 * config.sendDelayMillis after each response. sendEvent queues events in pendingEvents;
 * flushEvents moves them into sendingEvents and starts a request. The response callbacks notify
 * observers on the handler and schedule timeoutTask, which clears isSending and flushes whatever
 * arrived in the meantime. Urgent events skip the pause by wiping both lists.
 */
package tnps.feedback

import android.os.Handler
import app.events2.ResultListener
import tnpslogging.TnpsLogger
import questionnaire.PollModel
import questionnaire.SdkConfig
import questionnaire.TnpsEvent
import app.callback.ResultCallback
import payment.state.PollResult
import repository.TnpsRepository

internal class TnpsEventSender(
    private val repository: TnpsRepository,
    private val handler: Handler,
    private val logger: TnpsLogger,
    private val config: SdkConfig
) : EventRegistry, ResultCallback<PollModel?> {

    /**
     * True from the start of a flush until timeoutTask runs, so through the request and the delay
     * after it; while it is true, non-urgent events only wait in pendingEvents.
     */
    private var isSending = false
    private val pendingEvents: MutableList<TnpsEvent> = mutableListOf()  // события на отправке
    private val sendingEvents: MutableList<TnpsEvent> = mutableListOf()  // события на отправке
    private val observers: MutableSet<ResultListener> = mutableSetOf()

    /** Ends the pause after a send: what came in meanwhile goes out now. */
    private val timeoutTask = Runnable {
        isSending = false
        flushEvents()
    }

    override fun removeObserver(observer: ResultListener) {
        observers.remove(observer)
    }

    override fun addObserver(observer: ResultListener) {
        observers.add(observer)
    }

    override fun sendEvent(event: TnpsEvent, urgent: Boolean) {
        if (urgent) {
            // если событие срочное, то очищаем список событий и срочно отправляем.
            logger.log(
                "${TnpsEventSender::class.simpleName}\nКто-то спешит с отправкой...Очередь отправки очищена, таймеры сброшены. " +
                    "Отправляем срочное событие $event"
            )

            // Clearing sendingEvents drops any batch not yet acknowledged, so events kept after a
            // failure are not resent, and a later success finds nothing of its own to remove.
            sendingEvents.clear()
            pendingEvents.clear()
            pendingEvents.add(event)

            // Flushes even while isSending is true, so this request can run alongside one already
            // in flight.
            flushEvents()
            return
        }

        val wasSendingNow = isSending
        pendingEvents.add(event)

        if (wasSendingNow) {
            logger.log(
                "${TnpsEventSender::class.simpleName}\nОтправка возможна не раньше чем через ${config.sendDelayMillis} миллисекунд." +
                    "\nСобытие добавлено в список на отправку" +
                    "\naccumulatedEvent=$pendingEvents"
            )
        } else {
            flushEvents()
        }
    }

    override fun onError(reason: Throwable) {
        handler.post {
            // The events stay in sendingEvents and go out again with the next flush.
            logger.logError(reason)
            observers.forEach { it.onResult(PollResult.Failure(reason)) }
            handler.postDelayed(timeoutTask, config.sendDelayMillis)
        }
    }

    override fun onSuccess(result: PollModel?) {
        handler.post {
            val pollResult = if (result == null) PollResult.Empty else PollResult.Received(result)
            observers.forEach { it.onResult(pollResult) }
            handler.postDelayed(timeoutTask, config.sendDelayMillis)
        }
    }

    private fun flushEvents() {
        // With nothing pending, isSending keeps its value, so after timeoutTask the sender stays
        // idle until the next sendEvent.
        if (pendingEvents.isEmpty()) {
            logger.log("${TnpsEventSender::class.simpleName} Отправлять нечего.")
            return
        }

        logger.log("${TnpsEventSender::class.simpleName}\nСобытия готовятся к поездке на бэк.\naccumulatedEvent=$pendingEvents")
        isSending = true

        sendingEvents.addAll(pendingEvents)
        pendingEvents.clear()

        // A copy is taken so later changes to sendingEvents alter neither what this request
        // carries nor what is removed on success.
        val batch = sendingEvents.toList()
        repository.sendEvents(batch, object : ResultCallback<PollModel?> {
            override fun onError(reason: Throwable) {
                this@TnpsEventSender.onError(reason)
            }

            override fun onSuccess(result: PollModel?) {
                // Removal runs on the handler's thread and matches by identity, so only the
                // instances in this batch leave; an equal event queued separately stays.
                handler.post { sendingEvents.removeAll { sent -> batch.any { it === sent } } }
                this@TnpsEventSender.onSuccess(result)
            }
        })
    }
}

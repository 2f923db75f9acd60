package tnps.feedback

import app.events2.ResultListener
import questionnaire.TnpsEvent

/**
 * Takes the app's TNPS events for sending and tells its observers of the polls they bring.
 */
interface EventRegistry {
    fun addObserver(observer: ResultListener)
    fun removeObserver(observer: ResultListener)
    fun sendEvent(event: TnpsEvent, urgent: Boolean)
}

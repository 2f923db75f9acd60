package ru.telvolin.sso.metrica

/** Receives the SDK's analytics events. */
fun interface SSOEventListener {
    fun onNewEvent(event: SSOEvent)
}

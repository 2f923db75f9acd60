package ru.telvolin.sso.metrica

interface SSOEventPublisher {
    fun onNewEvent(event: SSOEvent)

    fun setListener(listener: SSOEventListener?)
}

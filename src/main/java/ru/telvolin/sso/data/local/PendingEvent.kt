package ru.telvolin.sso.data.local

/** The newest event not yet sent; [id] is null when there is none. */
internal class PendingEvent(val id: Int? = null)

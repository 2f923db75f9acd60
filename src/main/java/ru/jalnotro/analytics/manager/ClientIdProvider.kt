package ru.jalnotro.analytics.manager

interface ClientIdProvider {
    fun getClientId(): String
}

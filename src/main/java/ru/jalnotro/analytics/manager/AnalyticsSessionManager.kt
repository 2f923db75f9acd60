package ru.jalnotro.analytics.manager

/** The analytics session: the name of the current one, kept while events keep coming. */
interface AnalyticsSessionManager {
    fun clear()

    /** The current session's name, or [defaultValue] as the name of a new one. */
    fun getOrPutSession(defaultValue: String): String
}

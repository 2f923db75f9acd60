package app.data.db

import java.util.Date

/**
 * A timed interval for one package, from startTime to endTime, stored with an auth token.
 */
data class APlusMetricDb(
    val id: String,
    val packageName: String,
    val startTime: Date,
    val endTime: Date,
    val authToken: String,
)

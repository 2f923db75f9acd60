/*
 * Immutable record of one package's metric with start and end dates and a token.
 */
package app.data.db

import java.util.Date

data class APlusMetricDb(
    @JvmField val id: String,
    @JvmField val packageName: String,
    @JvmField val startTime: Date,
    @JvmField val endTime: Date,
    @JvmField val authToken: String,
)

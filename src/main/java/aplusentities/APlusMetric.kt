package aplusentities

import java.util.Date

/** One stored A+ usage period of a package, sent with the auth token it was recorded under. */
data class APlusMetric(
    val id: String,
    val packageName: String,
    val authToken: String,
    val startTime: Date,
    val endTime: Date,
)

package app.aplus.metric

import ad.a_2
import ad.b_2
import java.util.Date
import ru.jalnotro.aplus.data.adapter.DateUTCSerializer

/**
 * Both dates use DateUTCSerializer, so start and end share one format.
 */
data class APlusMetricRequest(
    @b_2("package_name")
    private val packageName: String,
    @a_2(DateUTCSerializer::class)
    @b_2("started_at")
    private val startTime: Date,
    @a_2(DateUTCSerializer::class)
    @b_2("ended_at")
    private val endTime: Date
)

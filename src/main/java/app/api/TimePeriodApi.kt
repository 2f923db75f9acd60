package app.api

import app.aplus.metric.APlusMetricRequest
import kk.a_2
import kk.i_2
import kk.o_2

interface TimePeriodApi {
    /**
     * Sends the whole metric list in one call to the time_periods path.
     */
    @o_2("api/mobile/v1/applications/time_periods")
    suspend fun postTimePeriods(
        @i_2("X-Subject-User-Token") userToken: String,
        @a_2 data: List<APlusMetricRequest>
    )
}
